/*
 * Scores a module matrix while choosing a QR mask, reading a byte of 1 as a dark module.
 * isMaskBitSet tells whether one of the eight mask patterns flips a module. The other static
 * methods each score one penalty rule: runs, finder-like patterns, 2x2 blocks and the dark-module
 * ratio. Rows are the first array index and columns the second.
 */
package qrcode;

abstract class QrMaskPenalty {
    // Returns true when the given mask pattern flips the module at (x, y)
    static boolean isMaskBitSet(int maskPattern, int x, int y) {
        int intermediate;
        // e.g. pattern 0 at (1, 2) gives (3) & 1 = 1, so that module is not flipped.
        switch (maskPattern) {
            case 0:
                intermediate = (y + x) & 1;
                break;
            case 1:
                intermediate = y & 1;
                break;
            case 2:
                intermediate = x % 3;
                break;
            case 3:
                intermediate = (y + x) % 3;
                break;
            case 4:
                intermediate = ((y / 2) + (x / 3)) & 1;
                break;
            case 5: {
                int product = y * x;
                // Zero only when the product is divisible by both 2 and 3; e.g. x = 2, y = 3 gives
                // 6, so the bit is set.
                intermediate = (product & 1) + (product % 3);
                break;
            }
            case 6: {
                int product = y * x;
                intermediate = ((product & 1) + (product % 3)) & 1;
                break;
            }
            case 7:
                intermediate = ((y * x) % 3 + ((y + x) & 1)) & 1;
                break;
            default:
                throw new IllegalArgumentException("Invalid mask pattern: " + maskPattern);
        }
        return intermediate == 0;
    }

    private static boolean isClearRowRange(byte[] row, int start, int end) {
        // Clamping lets a window run past an edge while counting only the modules inside; an empty
        // window counts as clear.
        start = Math.max(start, 0);
        end = Math.min(end, row.length);
        for (int i = start; i < end; i++) {
            if (row[i] == 1) {
                return false;
            }
        }
        return true;
    }

    // Penalty for runs of five or more same-colored modules in a row (who == true) or column
    private static int runPenalty(ModuleMatrix bitMatrix, boolean who) {
        int penalty = 0;
        // With who true, the outer loop walks rows and the inner loop walks columns; false swaps
        // them to walk columns.
        int axisOuter = who ? bitMatrix.getHeight() : bitMatrix.getWidth();
        int h = who ? bitMatrix.getWidth() : bitMatrix.getHeight();
        byte[][] c = bitMatrix.getArray();
        for (int r = 0; r < axisOuter; r++) {
            // -1 matches no module, so the first module always starts a run.
            byte last = -1;
            int needle = 0;
            for (int l = 0; l < h; l++) {
                byte bit = who ? c[r][l] : c[l][r];
                if (bit == last) {
                    needle++;
                } else {
                    if (needle >= 5) {
                        // A run of n adds n - 2, e.g. 5 adds 3 and 7 adds 5.
                        penalty += needle - 2;
                    }
                    needle = 1;
                    last = bit;
                }
            }
            // Closes a run that reaches the end of the line.
            if (needle >= 5) {
                penalty += needle - 2;
            }
        }
        return penalty;
    }

    private static boolean isClearColumnRange(byte[][] bitArrs, int item, int start, int end) {
        start = Math.max(start, 0);
        end = Math.min(end, bitArrs.length);
        for (int i = start; i < end; i++) {
            if (bitArrs[i][item] == 1) {
                return false;
            }
        }
        return true;
    }

    // Penalty for 1:1:3:1:1 finder-like patterns with four light modules on either side
    static int finderPenalty(ModuleMatrix bitMatrix) {
        byte[][] c = bitMatrix.getArray();
        int w = bitMatrix.getWidth();
        int h = bitMatrix.getHeight();
        int sum = 0;
        for (int r = 0; r < h; r++) {
            for (int c2 = 0; c2 < w; c2++) {
                byte[] rowc = c[r];
                // The c2 + 6 < w test comes first, so the indexing after it stays in bounds.
                if (c2 + 6 < w && rowc[c2] == 1 && rowc[c2+1] == 0 && rowc[c2+2] == 1 && 
                    rowc[c2+3] == 1 && rowc[c2+4] == 1 && rowc[c2+5] == 0 && rowc[c2+6] == 1 
                    && (isClearRowRange(rowc, c2 - 4, c2) 
                    || isClearRowRange(rowc, c2 + 7, c2 + 11)))
                {
                    sum++;
                }
                if (r + 6 < h && c[r][c2] == 1 && c[r+1][c2] == 0 && c[r+2][c2] == 1 && 
                    c[r+3][c2] == 1 && c[r+4][c2] == 1 && c[r+5][c2] == 0 && c[r+6][c2] == 1 
                    && (isClearColumnRange(c, c2, r - 4, r) 
                    || isClearColumnRange(c, c2, r + 7, r + 11)))
                {
                    sum++;
                }
            }
        }
        // Horizontal and vertical matches each count once; e.g. two matches give 80.
        return sum * 40;
    }

    // Penalty for each 2x2 block of same-colored modules
    static int backgroundPenalty(ModuleMatrix bitMatrix) {
        byte[][] c = bitMatrix.getArray();
        int w = bitMatrix.getWidth();
        int h = bitMatrix.getHeight();
        int count = 0;
        for (int r = 0; r < h - 1; r++) {
            byte[] rowc = c[r];
            for (int c2 = 0; c2 < w - 1; c2++) {
                byte here = rowc[c2];
                // Overlapping blocks count separately, so a 3x3 area of one color gives 4 blocks
                // and a penalty of 12.
                if (here == rowc[c2 + 1] && here == c[r + 1][c2] 
                    && here == c[r + 1][c2 + 1]) 
                {
                    count++;
                }
            }
        }
        return count * 3;
    }

    static int xorMaskPenalty(ModuleMatrix bitMatrix) {
        return runPenalty(bitMatrix, true) + runPenalty(bitMatrix, false);
    }

    // Penalty for how far the share of dark modules strays from 50%, in steps of 5%
    static int darkRatioPenalty(ModuleMatrix bitMatrix) {
        byte[][] c = bitMatrix.getArray();
        int w = bitMatrix.getWidth();
        int h = bitMatrix.getHeight();
        int sum = 0;
        for (int r = 0; r < h; r++) {
            byte[] rowc = c[r];
            for (int c2 = 0; c2 < w; c2++) {
                if (rowc[c2] == 1) {
                    sum++;
                }
            }
        }
        int total = bitMatrix.getHeight() * bitMatrix.getWidth();
        // Integer division rounds down to whole 5% steps; e.g. 260 dark modules out of 441 give 79
        // * 10 / 441 = 1, so a penalty of 10. A matrix with no modules divides by zero and throws
        // ArithmeticException.
        return Math.abs((sum << 1) - total) * 10 / total * 10;
    }
}
