/*
 * Static helpers that turn null or malformed values into defaults or into the checked
 * DataException, so callers handle missing lists, list items, integers and JSON parse results
 * through one exception type. nullToZero and nullToEmptyList substitute defaults, while
 * requireInteger, getItem and parseObject throw instead.
 */
package com.brisarel.appstream.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;

import java.util.ArrayList;
import java.util.List;

public class DataUtils {

    public static Integer nullToZero(Integer value) {
        return value == null ? 0 : value;
    }

    public static List nullToEmptyList(List list) {
        return list == null ? new ArrayList() : list;
    }

    public static Integer requireInteger(Integer value) throws DataException {
        if (value == null) {
            throw new DataException("获取数据出错，数据可能为空");
        }

        return value;
    }

    /**
     * Throws for a null or empty list before indexing, and maps an out-of-range index to a
     * different message; for a two-item list, index 2 or -1 fails through the catch.
     */
    public static <T> T getItem(List<T> list, int index) throws DataException {
        if (list == null || list.size() <= 0) {
            throw new DataException("获取数据出错，数据可能为空");
        }

        T item;
        try {
            item = list.get(index);
        } catch (IndexOutOfBoundsException e) {
            throw new DataException("获取数据出错，数组越界");
        }
        return item;
    }

    public static <T> T parseObject(String json, Class<T> clazz) throws DataException {
        T data;
        try {
            data = (T) JSON.parseObject(json, clazz);
            // A null parse result counts as a failure too, not only a JSONException.
            if (data == null) {
                throw new DataException();
            }
        } catch (JSONException e) {
            // Keeps the parser's message, whereas the null-result path uses the fixed message of
            // the private constructor.
            throw new DataException(e.getMessage());
        }

        return data;
    }

    public static class DataException extends Exception {
        private DataException() {
            super("类型转换出错");
        }

        public DataException(String message) {
            super(message);
        }
    }
}
