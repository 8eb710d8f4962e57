package com.dalnevo.smart.utils;

import java.util.Collection;

public class CommonUtils {

    /** True for null or an empty collection. */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
