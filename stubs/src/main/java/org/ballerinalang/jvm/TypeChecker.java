// Stand-in for the language runtime's type checker (org.ballerinalang.jvm): decides from the value's
// runtime type and the target type.
package org.ballerinalang.jvm;

import java.util.Map;
import java.util.Objects;

import org.ballerinalang.jvm.types.BArrayType;
import org.ballerinalang.jvm.types.BErrorType;
import org.ballerinalang.jvm.types.BField;
import org.ballerinalang.jvm.types.BFiniteType;
import org.ballerinalang.jvm.types.BFunctionType;
import org.ballerinalang.jvm.types.BMapType;
import org.ballerinalang.jvm.types.BObjectType;
import org.ballerinalang.jvm.types.BRecordType;
import org.ballerinalang.jvm.types.BTupleType;
import org.ballerinalang.jvm.types.BType;
import org.ballerinalang.jvm.types.BTypes;
import org.ballerinalang.jvm.types.BUnionType;
import org.ballerinalang.jvm.values.ArrayValue;
import org.ballerinalang.jvm.values.DecimalValue;
import org.ballerinalang.jvm.values.ErrorValue;
import org.ballerinalang.jvm.values.FPValue;
import org.ballerinalang.jvm.values.HandleValue;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.ObjectValue;
import org.ballerinalang.jvm.values.RefValue;
import org.ballerinalang.jvm.values.XMLValue;

public class TypeChecker {

    public static boolean checkIsType(Object value, BType target) {
        if (target == BTypes.typeAny) {
            return !(value instanceof ErrorValue);
        } else if (target == BTypes.typeAnydata) {
            return !(value instanceof ErrorValue || value instanceof ObjectValue || value instanceof FPValue
                    || value instanceof HandleValue);
        } else if (target == BTypes.typeNull) {
            return value == null;
        } else if (target == BTypes.typeInt) {
            return value instanceof Long;
        } else if (target == BTypes.typeByte) {
            return value instanceof Byte;
        } else if (target == BTypes.typeFloat) {
            return value instanceof Double;
        } else if (target == BTypes.typeDecimal) {
            return value instanceof DecimalValue;
        } else if (target == BTypes.typeString) {
            return value instanceof String;
        } else if (target == BTypes.typeBoolean) {
            return value instanceof Boolean;
        } else if (target == BTypes.typeXML) {
            return value instanceof XMLValue;
        } else if (target == BTypes.typeHandle) {
            return value instanceof HandleValue;
        } else if (target == BTypes.typeJSON) {
            // Maps and lists pass here without their members being checked, while json in the
            // language also needs every member to be json.
            return value == null || value instanceof String || value instanceof Long || value instanceof Double
                    || value instanceof Boolean || value instanceof DecimalValue || value instanceof MapValue
                    || value instanceof ArrayValue;
        } else if (target instanceof BUnionType) {
            for (BType member : ((BUnionType) target).getMemberTypes()) {
                if (checkIsType(value, member)) {
                    return true;
                }
            }
            return false;
        } else if (target instanceof BFiniteType) {
            for (Object member : ((BFiniteType) target).valueSpace) {
                if (isEqual(value, member)) {
                    return true;
                }
            }
            return false;
        } else if (target instanceof BErrorType) {
            // Error types are matched here by class, name and module, rather than structurally by
            // their reason and detail types as in the language.
            return value instanceof ErrorValue && (target == BTypes.typeError
                    || sameType(((ErrorValue) value).getType(), target));
        } else if (target instanceof BObjectType) {
            // Object types are matched here by class, name and module alone, while the language
            // matches them structurally by fields and methods.
            return value instanceof ObjectValue && (target == BTypes.typeAnyService
                    || sameType(((ObjectValue) value).getType(), target));
        } else if (target instanceof BRecordType) {
            return value instanceof MapValue && isRecord((MapValue<?, ?>) value, (BRecordType) target);
        } else if (target instanceof BMapType) {
            if (!(value instanceof MapValue)) {
                return false;
            }
            for (Object member : ((MapValue<?, ?>) value).values()) {
                if (!checkIsType(member, ((BMapType) target).getConstrainedType())) {
                    return false;
                }
            }
            return true;
        } else if (target instanceof BArrayType) {
            if (!(value instanceof ArrayValue)) {
                return false;
            }
            ArrayValue array = (ArrayValue) value;
            BType elementType = ((BArrayType) target).getElementType();
            if (array.getType() instanceof BArrayType && sameType(((BArrayType) array.getType()).getElementType(), elementType)) {
                return true;
            }
            for (int i = 0; i < array.size(); i++) {
                if (!checkIsType(array.getRefValue(i), elementType)) {
                    return false;
                }
            }
            return true;
        } else if (target instanceof BTupleType) {
            if (!(value instanceof ArrayValue) || ((ArrayValue) value).size() != ((BTupleType) target).getTupleTypes().size()) {
                return false;
            }
            for (int i = 0; i < ((ArrayValue) value).size(); i++) {
                if (!checkIsType(((ArrayValue) value).getRefValue(i), ((BTupleType) target).getTupleTypes().get(i))) {
                    return false;
                }
            }
            return true;
        } else if (target instanceof BFunctionType) {
            if (!(value instanceof FPValue)) {
                return false;
            }
            BFunctionType type = (BFunctionType) ((FPValue<?, ?>) value).getType();
            // Only the parameter count is compared, and a function value with no type always
            // passes; the runtime also checks parameter and return types.
            return type == null || type.paramTypes.length == ((BFunctionType) target).paramTypes.length;
        }
        return false;
    }

    private static boolean sameType(BType actual, BType target) {
        return actual == target || (actual != null && actual.getClass() == target.getClass()
                && Objects.equals(actual.getName(), target.getName())
                && Objects.equals(String.valueOf(actual.getPackage()), String.valueOf(target.getPackage())));
    }

    /** A map is a record of the type when it was made as one, or when its fields fit the type's fields. */
    private static boolean isRecord(MapValue<?, ?> value, BRecordType target) {
        if (sameType(value.getType(), target)) {
            return true;
        }
        Map<String, BField> fields = target.getFields();
        for (BField field : fields.values()) {
            if (value.containsKey(field.name) ? !checkIsType(value.get(field.name), field.type) : field.isRequired()) {
                return false;
            }
        }
        for (Map.Entry<?, ?> entry : value.entrySet()) {
            if (!fields.containsKey(entry.getKey())
                    && (target.restFieldType == null || !checkIsType(entry.getValue(), target.restFieldType))) {
                return false;
            }
        }
        return true;
    }

    public static Object checkCast(Object value, BType target) {
        if (checkIsType(value, target)) {
            return value;
        }
        throw BallerinaErrors.createError("{ballerina}TypeCastError", "incompatible types: '" + typeName(value)
                + "' cannot be cast to '" + target + "'");
    }

    private static String typeName(Object value) {
        return value == null ? "()" : value instanceof RefValue ? String.valueOf(((RefValue) value).getType())
                : value.getClass().getSimpleName();
    }

    public static boolean isEqual(Object lhs, Object rhs) {
        if (lhs == rhs) {
            return true;
        } else if (lhs == null || rhs == null) {
            return false;
        } else if (lhs instanceof ArrayValue && rhs instanceof ArrayValue) {
            ArrayValue a = (ArrayValue) lhs;
            ArrayValue b = (ArrayValue) rhs;
            if (a.size() != b.size()) {
                return false;
            }
            for (int i = 0; i < a.size(); i++) {
                if (!isEqual(a.getRefValue(i), b.getRefValue(i))) {
                    return false;
                }
            }
            return true;
        } else if (lhs instanceof MapValue && rhs instanceof MapValue) {
            MapValue<?, ?> a = (MapValue<?, ?>) lhs;
            MapValue<?, ?> b = (MapValue<?, ?>) rhs;
            if (a.size() != b.size()) {
                return false;
            }
            for (Map.Entry<?, ?> entry : a.entrySet()) {
                if (!b.containsKey(entry.getKey()) || !isEqual(entry.getValue(), b.get(entry.getKey()))) {
                    return false;
                }
            }
            return true;
        }
        return lhs.equals(rhs);
    }

    public static long anyToInt(Object value) {
        if (value instanceof Double) {
            // Math.round gives 0 for NaN and the long limits for infinities, where the runtime's
            // float-to-int conversion panics.
            return Math.round((Double) value);
        } else if (value instanceof Number) {
            return ((Number) value).longValue();
        } else if (value instanceof Boolean) {
            return (Boolean) value ? 1 : 0;
        } else if (value instanceof String) {
            return Long.parseLong((String) value);
        }
        throw BallerinaErrors.createError("{ballerina}NumberConversionError", "cannot convert '" + typeName(value) + "' to int");
    }
}
