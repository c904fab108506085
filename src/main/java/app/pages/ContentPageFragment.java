package app.pages;

/**
 * A page that ContentFragment can put in its place once the content is loaded.
 */
public interface ContentPageFragment {
    void setFlagA(boolean flag);

    void setFlagB(boolean flag);

    void setRetainInstance(boolean flag);

    /**
     * The pager index the page takes.
     */
    void setCodeValue(int codeValue);

    int getCodeValue();
}
