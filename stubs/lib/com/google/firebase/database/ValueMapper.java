/*
 * Stand-in for the Firebase Realtime Database Android library (com.google.firebase:firebase-database),
 * written for this project because that library is not available here.
 */
package com.google.firebase.database;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Converts between application values and tree nodes.
 * <p>
 * Writing: null means "no value"; String and Boolean are kept; numbers become Long when integral
 * and Double otherwise (what a JSON round trip gives); enums become their name; maps (String keys)
 * and collections (keys "0", "1", ...) become child maps; any other object is a bean whose public
 * getters (getX/isX) and public fields give the children. Null children are left out.
 * <p>
 * Reading: getValue() gives Strings, Booleans, Longs, Doubles, HashMaps and, for nodes whose keys
 * are mostly consecutive integers from 0, ArrayLists. getValue(Class) converts to boxed types,
 * enums, maps, lists or beans (no-argument constructor; public setters, public fields, or the
 * field behind a getter); keys without a matching property are ignored.
 */
final class ValueMapper {

    /** Child order of the tree: 32-bit integer keys first, numerically, then other keys as strings. */
    static final Comparator<String> KEY_ORDER = (a, b) -> {
        Integer ia = intKey(a);
        Integer ib = intKey(b);
        if (ia != null && ib != null) {
            int c = Integer.compare(ia, ib);
            return c != 0 ? c : Integer.compare(a.length(), b.length());
        }
        if (ia != null) {
            return -1;
        }
        if (ib != null) {
            return 1;
        }
        return a.compareTo(b);
    };

    private ValueMapper() {
    }

    static SortedMap<String, Object> newNodeMap() {
        return new TreeMap<>(KEY_ORDER);
    }

    private static Integer intKey(String key) {
        if (key.isEmpty() || key.length() > 11) {
            return null;
        }
        int start = key.charAt(0) == '-' ? 1 : 0;
        if (start == key.length() || (key.charAt(start) == '0' && key.length() > start + 1)) {
            return null;
        }
        for (int i = start; i < key.length(); i++) {
            if (!Character.isDigit(key.charAt(i))) {
                return null;
            }
        }
        try {
            return Integer.parseInt(key);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    // ---- application value -> node ----

    static Object toNode(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Number) {
            return normalizeNumber((Number) value);
        }
        // Characters are stored as one-character Strings here, while the public library rejects
        // them with a DatabaseException asking for Strings.
        if (value instanceof Character) {
            return value.toString();
        }
        if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        }
        SortedMap<String, Object> node = newNodeMap();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                if (!(entry.getKey() instanceof String)) {
                    throw new DatabaseException("Only String keys are supported in maps, got " + entry.getKey());
                }
                putChild(node, (String) entry.getKey(), entry.getValue());
            }
        } else if (value instanceof Collection) {
            // Any Collection, a Set included, is written as children "0", "1", ... in iteration
            // order; the public library serializes only Lists and throws a DatabaseException for
            // other collections.
            int index = 0;
            for (Object item : (Collection<?>) value) {
                putChild(node, String.valueOf(index++), item);
            }
        } else if (value.getClass().isArray()) {
            for (int i = 0; i < Array.getLength(value); i++) {
                putChild(node, String.valueOf(i), Array.get(value, i));
            }
        } else {
            for (Map.Entry<String, Object> property : readBean(value).entrySet()) {
                putChild(node, property.getKey(), property.getValue());
            }
        }
        return node.isEmpty() ? null : Collections.unmodifiableSortedMap(node);
    }

    private static void putChild(SortedMap<String, Object> node, String key, Object value) {
        Paths.checkKey(key, "a value being written");
        Object child = toNode(value);
        if (child != null) {
            node.put(key, child);
        }
    }

    private static Object normalizeNumber(Number number) {
        if (number instanceof Double || number instanceof Float
                || number instanceof java.math.BigDecimal) {
            double d = number.doubleValue();
            if (d == Math.rint(d) && !Double.isInfinite(d) && Math.abs(d) < 9.007199254740992E15) {
                return (long) d;
            }
            return d;
        }
        return number.longValue();
    }

    /** Public getters and public fields of a bean, by property name. */
    private static Map<String, Object> readBean(Object bean) {
        Map<String, Object> properties = new LinkedHashMap<>();
        for (Method method : bean.getClass().getMethods()) {
            String name = getterProperty(method);
            if (name != null) {
                try {
                    properties.put(name, method.invoke(bean));
                } catch (Exception e) {
                    throw new DatabaseException("Could not read property " + name + " of "
                            + bean.getClass().getName(), e);
                }
            }
        }
        for (Field field : bean.getClass().getFields()) {
            int modifiers = field.getModifiers();
            if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers)) {
                try {
                    properties.put(field.getName(), field.get(bean));
                } catch (IllegalAccessException e) {
                    throw new DatabaseException("Could not read field " + field.getName(), e);
                }
            }
        }
        return properties;
    }

    private static String getterProperty(Method method) {
        if (Modifier.isStatic(method.getModifiers()) || method.getParameterCount() != 0
                || method.getDeclaringClass() == Object.class || method.isBridge() || method.isSynthetic()) {
            return null;
        }
        String name = method.getName();
        Class<?> type = method.getReturnType();
        if (name.startsWith("get") && name.length() > 3 && type != void.class) {
            return decapitalize(name.substring(3));
        }
        if (name.startsWith("is") && name.length() > 2 && (type == boolean.class || type == Boolean.class)) {
            return decapitalize(name.substring(2));
        }
        return null;
    }

    private static String decapitalize(String name) {
        return Character.toLowerCase(name.charAt(0)) + name.substring(1);
    }

    // ---- JSON seed -> application value ----

    static Object fromJson(JsonElement json) {
        if (json == null || json.isJsonNull()) {
            return null;
        }
        if (json.isJsonObject()) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> entry : ((JsonObject) json).entrySet()) {
                map.put(entry.getKey(), fromJson(entry.getValue()));
            }
            return map;
        }
        if (json.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement item : (JsonArray) json) {
                list.add(fromJson(item));
            }
            return list;
        }
        JsonPrimitive primitive = json.getAsJsonPrimitive();
        if (primitive.isBoolean()) {
            return primitive.getAsBoolean();
        }
        if (primitive.isNumber()) {
            String text = primitive.getAsString();
            try {
                return Long.parseLong(text);
            } catch (NumberFormatException e) {
                return Double.parseDouble(text);
            }
        }
        return primitive.getAsString();
    }

    // ---- node -> application value ----

    /** The node as plain Java values: HashMap, ArrayList, String, Boolean, Long or Double. */
    static Object toPlain(Object node) {
        if (!(node instanceof SortedMap)) {
            return node;
        }
        SortedMap<String, Object> children = FirebaseDatabase.children(node);
        List<Object> list = asList(children);
        if (list != null) {
            return list;
        }
        HashMap<String, Object> map = new HashMap<>();
        for (Map.Entry<String, Object> child : children.entrySet()) {
            map.put(child.getKey(), toPlain(child.getValue()));
        }
        return map;
    }

    /** Children keyed 0..n with fewer than half of the slots missing read back as a list. */
    private static List<Object> asList(SortedMap<String, Object> children) {
        int size = listSize(children);
        if (size < 0) {
            return null;
        }
        List<Object> list = new ArrayList<>(Collections.nCopies(size, null));
        for (Map.Entry<String, Object> child : children.entrySet()) {
            list.set(Integer.parseInt(child.getKey()), toPlain(child.getValue()));
        }
        return list;
    }

    /** Length of the list the children form (highest index + 1), or -1 if they are not list-like. */
    private static int listSize(SortedMap<String, Object> children) {
        int max = -1;
        for (String key : children.keySet()) {
            Integer index = intKey(key);
            if (index == null || index < 0) {
                return -1;
            }
            max = Math.max(max, index);
        }
        if (max < 0 || max >= 2 * children.size()) {
            return -1;
        }
        return max + 1;
    }

    @SuppressWarnings("unchecked")
    static <T> T convert(Object node, Class<T> type) {
        return (T) convert(node, (Type) type);
    }

    private static Object convert(Object node, Type type) {
        if (node == null) {
            return null;
        }
        if (type instanceof WildcardType) {
            return convert(node, ((WildcardType) type).getUpperBounds()[0]);
        }
        if (type instanceof ParameterizedType) {
            ParameterizedType parameterized = (ParameterizedType) type;
            Class<?> raw = (Class<?>) parameterized.getRawType();
            Type[] arguments = parameterized.getActualTypeArguments();
            if (Map.class.isAssignableFrom(raw)) {
                return toMap(node, arguments[1], raw);
            }
            if (Collection.class.isAssignableFrom(raw)) {
                return toCollection(node, arguments[0], raw);
            }
            return convert(node, raw);
        }
        if (type instanceof GenericArrayType || !(type instanceof Class)) {
            throw new DatabaseException("Converting to " + type + " is not supported");
        }
        Class<?> target = boxed((Class<?>) type);
        if (target == Object.class) {
            return toPlain(node);
        }
        if (target == String.class) {
            return expect(node, String.class, target);
        }
        if (target == Boolean.class) {
            return expect(node, Boolean.class, target);
        }
        if (Number.class.isAssignableFrom(target)) {
            return toNumber(node, target);
        }
        if (target.isEnum()) {
            String name = (String) expect(node, String.class, target);
            for (Object constant : target.getEnumConstants()) {
                if (((Enum<?>) constant).name().equals(name)) {
                    return constant;
                }
            }
            throw new DatabaseException("Could not find enum value of " + target.getName() + " for value \"" + name + "\"");
        }
        if (Map.class.isAssignableFrom(target)) {
            return toMap(node, Object.class, target);
        }
        if (Collection.class.isAssignableFrom(target)) {
            return toCollection(node, Object.class, target);
        }
        if (target.isArray()) {
            throw new DatabaseException("Converting to Arrays is not supported, please use Lists instead");
        }
        return toBean(node, target);
    }

    private static Object expect(Object node, Class<?> nodeClass, Class<?> target) {
        if (!nodeClass.isInstance(node)) {
            throw failed(node, target);
        }
        return node;
    }

    private static DatabaseException failed(Object node, Class<?> target) {
        String from = node instanceof Map ? "java.util.HashMap" : node.getClass().getName();
        return new DatabaseException("Failed to convert value of type " + from + " to " + target.getSimpleName());
    }

    private static Object toNumber(Object node, Class<?> target) {
        if (!(node instanceof Long) && !(node instanceof Double)) {
            throw failed(node, target);
        }
        Number number = (Number) node;
        if (target == Double.class || target == Number.class) {
            return number.doubleValue();
        }
        if (target == Float.class) {
            return number.floatValue();
        }
        if (node instanceof Double) {
            throw failed(node, target);
        }
        long value = number.longValue();
        if (target == Long.class) {
            return value;
        }
        if (target == Integer.class && value == (int) value) {
            return (int) value;
        }
        if (target == Short.class && value == (short) value) {
            return (short) value;
        }
        if (target == Byte.class && value == (byte) value) {
            return (byte) value;
        }
        throw new DatabaseException("Numeric value " + value + " out of range of " + target.getSimpleName());
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Map<String, Object> toMap(Object node, Type valueType, Class<?> raw) {
        if (!(node instanceof Map)) {
            throw failed(node, raw);
        }
        Map<String, Object> map = raw.isInterface() || Modifier.isAbstract(raw.getModifiers())
                ? new HashMap<>() : (Map<String, Object>) newInstance(raw);
        for (Map.Entry<String, Object> child : FirebaseDatabase.children(node).entrySet()) {
            map.put(child.getKey(), convert(child.getValue(), valueType));
        }
        return map;
    }

    @SuppressWarnings("unchecked")
    private static Collection<Object> toCollection(Object node, Type itemType, Class<?> raw) {
        Collection<Object> collection;
        if (raw.isInterface() || Modifier.isAbstract(raw.getModifiers())) {
            collection = Set.class.isAssignableFrom(raw) ? new HashSet<>() : new ArrayList<>();
        } else {
            collection = (Collection<Object>) newInstance(raw);
        }
        SortedMap<String, Object> children = FirebaseDatabase.children(node);
        int size = listSize(children);
        if (size < 0) {
            throw failed(node, raw);
        }
        for (int i = 0; i < size; i++) {
            collection.add(convert(children.get(String.valueOf(i)), itemType));
        }
        return collection;
    }

    private static Object toBean(Object node, Class<?> target) {
        if (!(node instanceof Map)) {
            throw failed(node, target);
        }
        Object bean = newInstance(target);
        for (Map.Entry<String, Object> child : FirebaseDatabase.children(node).entrySet()) {
            setProperty(bean, child.getKey(), child.getValue());
        }
        return bean;
    }

    private static Object newInstance(Class<?> type) {
        try {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (NoSuchMethodException e) {
            throw new DatabaseException("Class " + type.getName()
                    + " does not define a no-argument constructor. If you are using ProGuard, make sure"
                    + " these constructors are not stripped.", e);
        } catch (Exception e) {
            throw new DatabaseException("Could not create an instance of " + type.getName(), e);
        }
    }

    /**
     * Sets one property: a public one-argument setter first, then a public field, then the field
     * behind a public getter of that name. Unknown properties are skipped.
     */
    private static void setProperty(Object bean, String name, Object node) {
        Class<?> type = bean.getClass();
        try {
            Method setter = findSetter(type, name);
            if (setter != null) {
                setter.invoke(bean, convert(node, setter.getGenericParameterTypes()[0]));
                return;
            }
            Field field = findField(type, name);
            if (field != null) {
                field.setAccessible(true);
                Object value = convert(node, field.getGenericType());
                if (value != null || !field.getType().isPrimitive()) {
                    field.set(bean, value);
                }
            }
        } catch (DatabaseException e) {
            throw e;
        } catch (java.lang.reflect.InvocationTargetException e) {
            throw new DatabaseException("Setting property " + name + " of " + type.getName() + " failed",
                    e.getCause());
        } catch (Exception e) {
            throw new DatabaseException("Could not set property " + name + " of " + type.getName(), e);
        }
    }

    private static Method findSetter(Class<?> type, String name) {
        String methodName = "set" + Character.toUpperCase(name.charAt(0)) + name.substring(1);
        Method caseInsensitive = null;
        for (Method method : type.getMethods()) {
            if (method.getParameterCount() == 1 && !Modifier.isStatic(method.getModifiers()) && !method.isBridge()) {
                if (method.getName().equals(methodName)) {
                    return method;
                }
                if (caseInsensitive == null && method.getName().equalsIgnoreCase(methodName)) {
                    caseInsensitive = method;
                }
            }
        }
        return caseInsensitive;
    }

    private static Field findField(Class<?> type, String name) {
        for (Field field : type.getFields()) {
            if (!Modifier.isStatic(field.getModifiers()) && field.getName().equalsIgnoreCase(name)) {
                return field;
            }
        }
        boolean hasGetter = false;
        for (Method method : type.getMethods()) {
            String property = getterProperty(method);
            if (property != null && property.equalsIgnoreCase(name)) {
                hasGetter = true;
                break;
            }
        }
        if (!hasGetter) {
            return null;
        }
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && field.getName().equalsIgnoreCase(name)) {
                    return field;
                }
            }
        }
        return null;
    }

    private static Class<?> boxed(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == int.class) {
            return Integer.class;
        }
        if (type == long.class) {
            return Long.class;
        }
        if (type == double.class) {
            return Double.class;
        }
        if (type == float.class) {
            return Float.class;
        }
        if (type == boolean.class) {
            return Boolean.class;
        }
        if (type == short.class) {
            return Short.class;
        }
        if (type == byte.class) {
            return Byte.class;
        }
        if (type == char.class) {
            return Character.class;
        }
        return type;
    }
}
