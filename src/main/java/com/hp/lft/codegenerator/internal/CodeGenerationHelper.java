/*
 * Turns test object metadata and recorded property values into Java source text for generated
 * description code. getValueAsCodeString dispatches on the value's runtime type to builders for
 * enums, dates, grouped properties, maps, arrays and property wrappers, and they fall back to
 * getSimpleValueCodeString for literals and quoted strings. Maps recurse through
 * getValueAsCodeString for their values, while arrays, grouped properties and builder-style maps
 * render their items only as simple values. The name helpers read the SDK type registry or turn
 * property display names into builder method names.
 */
package com.hp.lft.codegenerator.internal;

import com.hp.lft.sdk.RegExpProperty;
import com.hp.lft.sdk.SDK;
import com.hp.lft.sdk.StringProperty;
import com.hp.lft.sdk.internal.GroupedProperty;
import com.hp.lft.sdk.internal.TechnologyNotSupportedException;
import com.hp.lft.sdk.internal.TypeNotRegisteredException;
import com.hp.lft.sdk.internal.metadata.TestObjectMetadata;

import java.lang.reflect.Array;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

public class CodeGenerationHelper {
	/**
     * Returns the description class name of a test object type.
     */
    public String getDescriptionName(String technologyName, String leanFtTypeName, boolean fullyQualified) throws IllegalArgumentException, TechnologyNotSupportedException, TypeNotRegisteredException
    {
        // A true fullyQualified gives the package-qualified class name and false gives the simple
        // name. Lookup failures come out as the declared registry exceptions.
        TestObjectMetadata metadata = getTestObjectMetadata(technologyName, leanFtTypeName);
        if (fullyQualified)
            return metadata.getDefaultDescription().getName();
        else
            return metadata.getDefaultDescription().getSimpleName();       
    }    
    
    /**
     * Returns the interface name of a test object type.
     */
    public String getInterfaceName(String technologyName, String leanFtTypeName, boolean fullyQualified) throws IllegalArgumentException, TechnologyNotSupportedException, TypeNotRegisteredException
    {
        TestObjectMetadata metadata = getTestObjectMetadata(technologyName, leanFtTypeName);
        if (fullyQualified)
            return metadata.getDefaultInterface().getName();
        else
            return metadata.getDefaultInterface().getSimpleName();       
    }    
    
    private TestObjectMetadata getTestObjectMetadata(String technologyName, String leanFtTypeName) throws IllegalArgumentException, TechnologyNotSupportedException, TypeNotRegisteredException
    {
        return SDK.getTypeRegistry().getTestObjectMetadata(technologyName, leanFtTypeName);
    }   
    
    /**
     * Returns null both for a type that does not match and for a null object, since
     * isInstance(null) is false.
     */
    public static <T> T as(Class<T> t, Object o) {
        return t.isInstance(o) ? t.cast(o) : null;
    }
    
    /**
     * Returns property value as string representation of code.
     * Used to create object descriptions code string
     */	
    public String getValueAsCodeString(String propertyName, Object value) {
        if(value == null)
            throw new IllegalArgumentException("\'value\' cannot be null");
        
        // These two styles get an L suffix, so a value such as 5 becomes the long literal 5L. The
        // value must be a Long or the cast throws ClassCastException. This check comes before the
        // type dispatch because getSimpleValueCodeString would print a Long without the suffix.
        if (propertyName.equals("WindowStyle") || propertyName.equals("WindowExtendedStyle")){
            long valueAsLong= (Long)value;
            return Long.toString(valueAsLong) + "L";
        }
        
        // An enum becomes a constant reference built from the enum class name and its toString.
        if(value.getClass().isEnum()){
            return value.getClass().getName() + "." + value.toString();
        }else if(value instanceof Date){
        	// Only the year, month and day survive, because the date is formatted as yyyyMMdd and
        	// parsed back from that in the generated code.
        	return getDatePropertyValueAsCodeString((Date)value);
        }else if (value instanceof GroupedProperty){
            return getGroupPropertyValueAsCodeString((GroupedProperty)value);
        }else if(value instanceof Map){
            return getMapPropertyValueAsCodeString(propertyName, (Map)value);
        }else if(value.getClass().isArray()){
            return getArrayValueAsCodeString(value);
        }else if(value instanceof RegExpProperty){
        	RegExpProperty regExp = (RegExpProperty)value;
        	// getSimpleValueCodeString would give only the quoted pattern, so here the wrapper is
        	// kept and the generated code still builds a RegExpProperty.
        	return "new RegExpProperty(" + getSimpleValueCodeString(regExp.getPattern()) + ")";
        } else if(value instanceof StringProperty){
        	StringProperty strProp = (StringProperty)value;
        	return "new StringProperty(" + getSimpleValueCodeString(strProp.toString()) + ")";
        } else{
            return getSimpleValueCodeString(value);
        }
    }
    
    private String getDatePropertyValueAsCodeString(Date value) {
    	Format dateFormatter = new SimpleDateFormat("yyyyMMdd");        
        return String.format("new java.text.SimpleDateFormat(\"yyyyMMdd\").parse(\"%s\")",dateFormatter.format(value));
    }

    private String getArrayValueAsCodeString(Object value) {
        StringBuilder code = new StringBuilder();
        code.append("new ");
        // For example, an int[] holding 1 and 2 gives new int[]{1, 2}, and an empty array gives
        // new int[]{}.
        code.append(value.getClass().getComponentType().getSimpleName());
        code.append("[]{");
        boolean first = true;
        for(Object obj : unpack(value)){
            if(first)
                first=false;
            else
                code.append(", ");
            code.append(getSimpleValueCodeString(obj));
        }        
        code.append("}");
        return code.toString();
    }
    
    private static Object[] unpack(Object array) {
        Object[] elements = new Object[Array.getLength(array)];
        for(int i = 0 ; i < elements.length ; i++) {
          // Array.get boxes primitive elements, which lets the same loop serve int[] and Object[]
          // alike.
          elements[i] = Array.get(array, i);
        }
        return elements;
    }

    private String getMapPropertyValueAsCodeString(String propertyName, Map value){
        StringBuilder sb = new StringBuilder();
        sb.append("new java.util.HashMap");
        
        // An empty map gives a raw new java.util.HashMap() with no initializer block.
        if(value.isEmpty()){
            sb.append("()");
            return sb.toString();
        }
        
        String valueType = "Object";
        if(propertyName.equals("Attributes") || propertyName.equals("Styles"))
            valueType = "StringProperty";
        
        // A non-empty map uses an anonymous subclass whose instance initializer calls put once per
        // entry. For property Foo holding key a with value 1, the result is new
        // java.util.HashMap<String, Object>(){{ put("a", 1); }}.
        sb.append("<String, " + valueType + ">()");
        sb.append("{{ ");
        boolean first = true;
        for(Object key: value.keySet()){
            if(first)
                first = false;
            else
                sb.append(" ");
            
            // Keys go through toString and are quoted. Values recurse through getValueAsCodeString
            // with the same property name, so nested maps or arrays are rendered too.
            sb.append(String.format("put(%s, %s);", getSimpleValueCodeString(key.toString()), getValueAsCodeString(propertyName, value.get( key))));
        }
        sb.append(" }}");
               
        return sb.toString();
    }
    
    /**
     * Returns property value as string representation of code when used to represented with a builder.
     * Used to create object descriptions code string
     */  
    public String getMapPropertyValueAsBuilderCodeString(String propertyName, Object value){ 
    	// Null or empty input gives an empty string, so the result can be appended with no effect.
    	if(value == null)
    		return "";
          
    	Map map = (Map)value;
    	if(map.isEmpty()){
    		return "";
    	}
    	
    	StringBuilder sb = new StringBuilder();
    	
        // A trailing s is dropped to name the singular builder method. Attributes with key a and
        // value x gives .Attribute("a", "x"), with one call per entry in key-set order.
        if(propertyName.endsWith("s")){
        	propertyName = propertyName.substring(0, propertyName.length()-1);
        }
        
        for(Object key: map.keySet()){
        	sb.append(".");
        	sb.append(propertyName);
        	sb.append("(");
        	sb.append(getSimpleValueCodeString(key.toString()));
        	sb.append(", ");
            sb.append(getSimpleValueCodeString(map.get(key)));
        	sb.append(")");
        }
               
        return sb.toString();
    }
    
    private String getGroupPropertyValueAsCodeString(GroupedProperty group){
    	Map<String, Object> innerProperties = group.getProperties();
    	StringBuilder sb = new StringBuilder();
    	// The grouped property's own class is created by its fully qualified name, and each
    	// non-null inner property becomes a chained .setKey(value) call. Null values are skipped,
    	// and a null or empty inner map leaves only the constructor call.
    	sb.append(String.format("new %s()", group.getClass().getName()));
    	if(innerProperties != null && !innerProperties.isEmpty()){
    		for(Map.Entry<String, Object> property : innerProperties.entrySet()){
    			Object value = property.getValue();
    			if(value == null){
    				continue;
    			}
    			sb.append(String.format(".set%s(%s)", property.getKey(), getSimpleValueCodeString(value)));
    		}
    	}
    	return sb.toString();    	 
    }
    
    public String getSimpleValueCodeString(Object value){
        String str = as(String.class, value);
        if(str != null){
            // Backslashes are doubled before quotes, line breaks and tabs are escaped; the other order
            // would double the backslash added for each of them, e.g. a"b\ becomes "a\"b\\".
            if(str.isEmpty())
                return "\"\"";
            else
                return "\"" + str.replace("\\", "\\\\").replace("\"", "\\\"")
                        .replace("\n", "\\n").replace("\r", "\\r").replace("\t", "\\t") + "\"";
        } else{
        	
        	// Property wrappers are unwrapped before the type checks, so each one becomes just its
        	// quoted text.
        	RegExpProperty regExp = as(RegExpProperty.class, value);
        	if (regExp != null){
        		return getSimpleValueCodeString(regExp.getPattern());
        	}
        	
        	StringProperty strProp = as(StringProperty.class, value);
        	if (strProp != null){
        		return getSimpleValueCodeString(strProp.toString());
        	}
            // Other types fall through to toString, so a Long prints without an L suffix and a
            // Double such as 1e10 prints as 1.0E10.
            if(value instanceof Boolean){
                return ((Boolean)value) ? "true" : "false";
            }else if (value instanceof Integer){
                return Integer.toString((Integer)value);
            }else if (value instanceof Double){
                return Double.toString((Double)value);
            }else{
                return value.toString();
            }
        }
    }
    
    public String convertPropertyDisplayNameToBuilderName(String propertyName){   
    	
    	// These exact names are mapped first because the general rules below would give
    	// cSSSelector, xPath, scrollBar and protected.
    	if(propertyName.equals("CSSSelector"))
    		return "cssSelector";

    	if(propertyName.equals("XPath"))
    		return "xpath";

    	if(propertyName.equals("IsScrollBar"))
    		return "isScrollBar";
    	
    	if(propertyName.equals("IsProtected"))
    		return "isProtected";    	
    	
    	// Only a leading Is or Has is stripped before the first letter is lowered, so IsVisible
    	// gives visible and HasFocus gives focus. The name must still be non-empty after
    	// stripping, or charAt(0) throws StringIndexOutOfBoundsException.
    	if(propertyName.startsWith("Is"))
    		propertyName = propertyName.replaceFirst("Is", "");     	
     	
    	if(propertyName.startsWith("Has"))
    		propertyName = propertyName.replaceFirst("Has", "");    
    	
    	if(Character.isUpperCase(propertyName.charAt(0)))
    		return propertyName.substring(0, 1).toLowerCase() + propertyName.substring(1);
    	else
    		return propertyName;
    }     

}
