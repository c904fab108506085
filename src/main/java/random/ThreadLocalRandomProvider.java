/*
 * Supplies the calling thread's ThreadLocalRandom as this provider's Random, so each thread gets
 * its own generator without sharing one.
 */
package random;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import intrinsics.Checks;
import rng.RandomProvider;

public final class ThreadLocalRandomProvider extends RandomProvider {
    
    @Override
    public Random getRandom() {
        ThreadLocalRandom random = ThreadLocalRandom.current();
        Checks.checkNotNullValue(random, "current()");
        return random;
    }
}
