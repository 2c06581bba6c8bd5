package com.vellerio.sdk.internal;

/**
 * The null checks and helpers that compiled Kotlin code calls. a checks an expression's value and
 * b a parameter; both throw with the given name when the value is null.
 */
public final class Intrinsics {

    private Intrinsics() {
    }

    public static void a(Object value, String expression) {
        checkExpressionValueIsNotNull(value, expression);
    }

    public static void b(Object value, String paramName) {
        checkParameterIsNotNull(value, paramName);
    }

    public static void checkExpressionValueIsNotNull(Object value, String expression) {
        if (value == null) {
            throw new IllegalStateException(expression + " must not be null");
        }
    }

    public static void checkParameterIsNotNull(Object value, String paramName) {
        if (value == null) {
            throw new IllegalArgumentException("Parameter specified as non-null is null: " + paramName);
        }
    }

    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    public static void throwNpe() {
        throw new NullPointerException();
    }

    public static void throwUninitializedPropertyAccessException(String propertyName) {
        throw new IllegalStateException("lateinit property " + propertyName + " has not been initialized");
    }
}
