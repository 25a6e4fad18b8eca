package com.brisarel.appstream.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * JSON类型转换工具类
 */

public class JSONParseUtils {

    /**
     * 解析异常类
     * 继承自Exception
     * --------------------------------------------
     * 无参构造方法为私有，只能在本工具类内部使用
     */
    public static class JSONParseException extends Exception {
        public static final String GET_OBJ_E = "获取数据出错，数据可能为空";
        public static final String GET_OBJ_OUT_INDEX = "获取数据出错，数组越界";
        private static final String MSG = "类型转换出错";
        private JSONParseException() {
            super(MSG);
        }

        public JSONParseException(String msg) {
            super(msg);
        }
    }

    /**
     * 转换到T类型
     * @param text JSON字符串
     * @param clazz 需要转换成的T类型,Class类型
     * @see Class
     * @param <T> 需要转换成的类型
     * @return 返回T类型的实例
     * @throws JSONParseException 如果转换失败则抛出此异常，可以手动throw
     */
    public static <T> T parseObject(String text, Class<T> clazz)
            throws JSONParseException {
        try {
            T t = JSON.parseObject(text, clazz);
            if (t == null) {
                throw new JSONParseException();
            }
            return t;
        } catch (JSONException e) {
            throw new JSONParseException(e.getMessage());
        }
    }

    /**
     * 获取int类型数据（某个对象的某个Integer类型的属性 或 Integer类型的变量）
     * @return int类型数据，_i类型的数据
     * @throws JSONParseException 类型转换异常
     */
    public static Integer getIntValue(Integer _i) throws JSONParseException {
        if (_i == null) {
            throw new JSONParseException(JSONParseException.GET_OBJ_E);
        }
        return _i;
    }

    /**
     * 获取int类型数据（某个对象的某个String类型的属性 或 String类型的变量）
     * @return int类型数据，_i类型的数据
     * @throws JSONParseException 类型转换异常，转换为Integer类型时抛出
     */
    public static Integer getIntValue(String _i) throws JSONParseException {
        try {
            return Integer.valueOf(_i);
        } catch (NumberFormatException e) {
            throw new JSONParseException(JSONParseException.GET_OBJ_E);
        }
    }

    /**
     * 获取long类型数据（某个对象的某个Long类型的属性 或 Long类型的变量）
     * @return long类型数据，_l类型的数据
     * @throws JSONParseException 类型转换异常
     */
    public static Long getLongValue(Long _l) throws JSONParseException {
        if (_l == null) {
            throw new JSONParseException(JSONParseException.GET_OBJ_E);
        }
        return _l;
    }

    /**
     * 获取long类型数据（某个对象的某个String类型的属性 或 String类型的变量）
     * @return long类型数据，_l类型的数据
     * @throws JSONParseException 类型转换异常，转换为Long类型时抛出
     */
    public static Long getLongValue(String _l) throws JSONParseException {
        try {
            return Long.valueOf(_l);
        } catch (NumberFormatException e) {
            throw new JSONParseException(JSONParseException.GET_OBJ_E);
        }
    }

    /**
     * 获取double类型数据（某个对象的某个Double类型的属性 或 Double类型的变量）
     * @return double类型数据，_d类型的数据
     * @throws JSONParseException 类型转换异常
     */
    public static Double getDoubleValue(Double _d) throws JSONParseException {
        if (_d == null) {
            throw new JSONParseException(JSONParseException.GET_OBJ_E);
        }
        return _d;
    }

    /**
     * 获取double类型数据（某个对象的某个String类型的属性 或 String类型的变量）
     * @return double类型数据，_d类型的数据
     * @throws JSONParseException 类型转换异常，转换为Double类型时抛出
     */
    public static Double getDoubleValue(String _d) throws JSONParseException {
        try {
            return Double.valueOf(_d);
        } catch (NumberFormatException | NullPointerException e) {
            throw new JSONParseException(JSONParseException.GET_OBJ_E);
        }
    }

    /**
     * 获取T对象，本质上就是getDoubleValue等方法的泛型版本
     * @param _t T类型的对象
     * @return 获取的是T对象类型
     * @throws JSONParseException 类型转换异常，T为空时抛出
     */
    public static <T> T getObject(T _t) throws JSONParseException {
        //直接判空
        if (_t == null) {
            throw new JSONParseException(JSONParseException.GET_OBJ_E);
        }

        //经过判空即安全，直接返回
        return _t;
    }

    /**
     * 获取列表元素
     * @param _list 列表对象
     * @param orders 列表元素索引
     * @param <T> 列表的类型
     * @return 获取列表对象
     * @throws JSONParseException 获取异常，可能为数组越界或列表为空时抛出
     */
    public static <T> T getObjectFromList(List<T> _list, int orders)
            throws JSONParseException {
        //判空
        if (_list == null || _list.size() <= 0) {
            throw new JSONParseException(JSONParseException.GET_OBJ_E);
        }

        //获取元素
        try {
            return _list.get(orders);
        } catch (IndexOutOfBoundsException e) {
            throw new JSONParseException(JSONParseException.GET_OBJ_OUT_INDEX);
        }
    }

    /**
     * 如果传进来的数值为空则填写默认值
     * @param value 数值
     * @return 数组/数值
     */
    public static Integer get(Integer value) {
        return value == null ? 0 : value;
    }

    /**
     * 如果传进来的数值为空则填写默认值
     * @param value 数值
     * @return 数组/数值
     */
    public static Long get(Long value) {
        return value == null ? 0 : value;
    }

    /**
     * 如果传进来的数值为空则填写默认值
     * @param value 数值
     * @return 数组/数值
     */
    public static Float get(Float value) {
        return value == null ? 0 : value;
    }

    /**
     * 如果传进来的数值为空则填写默认值
     * @param value 数值
     * @return 数组/数值
     */
    public static Double get(Double value) {
        return value == null ? 0.00 : value;
    }

    /**
     * 如果传进来的数值为空则填写默认值
     * @param value 数值
     * @return 数组/数值
     */
    public static Boolean get(Boolean value) {
        return value == null ? false : value;
    }

    /**
     * 如果传进来的数组为空则填写默认值
     * @param value 数组
     * @return 数组/数值
     */
    public static List get(List value) {
        return value == null ? new ArrayList() : value;
    }

    /**
     * 如果传进来的数组为空则填写默认值
     * @param value 数组
     * @return 数组/数值
     */
    public static String[] get(String[] value) {
        return value == null ? new String[]{} : value;
    }

    /**
     * 如果传进来的数组为空则填写默认值
     * @param value 数组
     * @return 数组/数值
     */
    public static Integer[] get(Integer[] value) {
        return value == null ? new Integer[]{} : value;
    }

    /**
     * 如果传进来的数组为空则填写默认值
     * @param value 数组
     * @return 数组/数值
     */
    public static Long[] get(Long[] value) {
        return value == null ? new Long[]{} : value;
    }

    /**
     * 如果传进来的数组为空则填写默认值
     * @param value 数组
     * @return 数组/数值
     */
    public static Float[] get(Float[] value) {
        return value == null ? new Float[]{} : value;
    }

    /**
     * 如果传进来的数组为空则填写默认值
     * @param value 数组
     * @return 数组/数值
     */
    public static Double[] get(Double[] value) {
        return value == null ? new Double[]{} : value;
    }

    /**
     * 如果传进来的数组为空则填写默认值
     * @param value 数组
     * @return 数组/数值
     */
    public static Boolean[] get(Boolean[] value) {
        return value == null ? new Boolean[]{} : value;
    }
}
