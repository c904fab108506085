/*
 * Attaches one throwable to another as a suppressed exception through Throwable.addSuppressed,
 * found by reflection. The lookup happens once, in the static block of the nested
 * SuppressedMethods holder, the first time addSuppressed touches it. If no matching method is
 * found, addSuppressed does nothing. Any failure, including an exception raised by the invoked
 * method, is rethrown unchecked.
 */
package app.throwable;

import java.lang.reflect.Method;

import checks.Checks;

import suppress.SuppressFactory;
import suppress.SuppressFactoryImpl;

import utils.DateUtils;

public class ThrowableSuppressor {
    public void addSuppressed(Throwable cause, Throwable exception) {
        try {
            Checks.checkNotNullParameter(cause, "cause");
            Checks.checkNotNullParameter(exception, "exception");
            // This first access runs the one-time reflective lookup; a null result turns the call
            // into a no-op.
            Method method = SuppressedMethods.addSuppressedMethod;
            if (method != null) {
                method.invoke(cause, exception);
            }
        } catch (Throwable t) {
            // Rethrows reflection errors such as InvocationTargetException as they are, without
            // wrapping or declaring them.
            throw sneakyThrow(t);
        }
    }

    public SuppressFactory createFactory() {
        return new SuppressFactoryImpl();
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static final class SuppressedMethods {
        public static final Method addSuppressedMethod;
        public static final Method getSuppressedMethod;
        public static final SuppressedMethods INSTANCE = new SuppressedMethods();

        private SuppressedMethods() {
        }

        static {
            // getMethods lists public methods, including inherited ones, so the search sees
            // Throwable's whole public API.
            Method[] throwableMethods = Throwable.class.getMethods();
            Checks.checkNotNullExpressionValue(throwableMethods, "throwableMethods");
            int length = throwableMethods.length;
            int i = 0;
            Method method;
            while (true) {
                if (i >= length) {
                    // The search ran past the end without a match, so the method stays null.
                    method = null;
                    break;
                }
                method = throwableMethods[i];
                if (Checks.areEqual(method.getName(), "addSuppressed")) {
                    Class<?>[] parameterTypes = method.getParameterTypes();
                    Checks.checkNotNullExpressionValue(parameterTypes, "it.parameterTypes");
                    // A method named addSuppressed matches only when DateUtils.single applied to
                    // its parameter types equals Throwable.class.
                    if (Checks.areEqual(DateUtils.single(parameterTypes), Throwable.class)) {
                        break;
                    }
                }
                i++;
            }
            addSuppressedMethod = method;
            Method suppressedGetter = null;
            // getSuppressed is matched by name alone, and the first such method is kept.
            for (Method method2 : throwableMethods) {
                if (Checks.areEqual(method2.getName(), "getSuppressed")) {
                    suppressedGetter = method2;
                    break;
                }
            }
            getSuppressedMethod = suppressedGetter;
        }
    }
}
