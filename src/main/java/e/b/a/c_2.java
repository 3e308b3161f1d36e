package e.b.a;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kotlin's null checks under the short name the decompiled files call them by.
 */
public final class c_2 {

    public static void a(Object value, String expression) {
        Intrinsics.checkExpressionValueIsNotNull(value, expression);
    }

    public static void a(String parameter) {
        Intrinsics.checkParameterIsNotNull(null, parameter);
    }

    public static boolean a(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void b() {
        Intrinsics.throwNpe();
    }

    public static void c(String property) {
        Intrinsics.throwUninitializedPropertyAccessException(property);
    }
}
