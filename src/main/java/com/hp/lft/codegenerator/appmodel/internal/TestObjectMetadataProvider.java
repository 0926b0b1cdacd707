/*
 * Answers code-generation questions about a recorded TestObject by looking up its metadata in the
 * SDK type registry by technology and type name, then reading the default interface and
 * description classes from that metadata. The interface and description names, the top-level
 * check, the base class name and the filtered, sorted public method list all go through
 * getTestObjectMetadata, so each can throw the registry's declared exceptions. Class names are
 * made unique with the map given to the constructor, which groups test objects that share a code
 * name. The remaining accessors read children, identification properties and related objects, and
 * give null or false when the object or its identification is absent.
 */
package com.hp.lft.codegenerator.appmodel.internal;

import com.hp.lft.model.Identification;
import com.hp.lft.model.Property;
import com.hp.lft.model.RelatedObject;
import com.hp.lft.model.TestObject;
import com.hp.lft.sdk.SDK;
import com.hp.lft.sdk.TopLevelObject;
import com.hp.lft.sdk.internal.TechnologyNotSupportedException;
import com.hp.lft.sdk.internal.TypeNotRegisteredException;
import com.hp.lft.sdk.internal.metadata.TestObjectMetadata;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeSet;

import org.reflections.ReflectionUtils;

public class TestObjectMetadataProvider {
    /**
     * Maps each code name to every test object that uses it, and list position decides the numeric
     * suffix in getClassCodeName. The constructor stores the caller's map reference, so later
     * changes by the caller show up here.
     */
    Map<String, ArrayList<TestObject>> _uniqueNamingMap;
    
	public TestObjectMetadataProvider(Map<String, ArrayList<TestObject>> uniqueNamingMap){
	    _uniqueNamingMap = uniqueNamingMap;
	}
	
	private Class<?> getDefaultInterface(TestObject testObject) throws IllegalArgumentException, TechnologyNotSupportedException, TypeNotRegisteredException{
	    return getTestObjectMetadata(testObject).getDefaultInterface();
	}

	private Class<?> getDefaultDescription(TestObject testObject) throws IllegalArgumentException, TechnologyNotSupportedException, TypeNotRegisteredException{
	    return getTestObjectMetadata(testObject).getDefaultDescription();
    }
	
	/**
	 * Every metadata-based method ends here, and the registry is queried again on each call
	 * because nothing is cached.
	 */
	private TestObjectMetadata getTestObjectMetadata(TestObject testObject) throws IllegalArgumentException, TechnologyNotSupportedException, TypeNotRegisteredException{
	      return SDK.getTypeRegistry().getTestObjectMetadata(testObject.getTechnologyName(), testObject.getTypeName());
	}
	
	public boolean isTopLevelObject(TestObject testObject) throws IllegalArgumentException, TechnologyNotSupportedException, TypeNotRegisteredException{
	    // True when the default interface is TopLevelObject or extends it, directly or through its
	    // supertypes.
	    return TopLevelObject.class.isAssignableFrom(getDefaultInterface(testObject));
	}
	
    public String getSimpleInterfaceName(TestObject testObject) throws IllegalArgumentException, TechnologyNotSupportedException, TypeNotRegisteredException{
        return getDefaultInterface(testObject).getSimpleName();
    }
    
    public String getInterfaceName(TestObject testObject) throws IllegalArgumentException, TechnologyNotSupportedException, TypeNotRegisteredException{
        return getDefaultInterface(testObject).getName();
    }
    
    public String getSimpleDescriptionName(TestObject testObject) throws IllegalArgumentException, TechnologyNotSupportedException, TypeNotRegisteredException{
        return getDefaultDescription(testObject).getSimpleName();
    }
    
    public String getDescriptionName(TestObject testObject) throws IllegalArgumentException, TechnologyNotSupportedException, TypeNotRegisteredException{
        return getDefaultDescription(testObject).getName();
    }
    
    public Iterable<Method> getPublicMethods(TestObject testObject) throws IllegalArgumentException, TechnologyNotSupportedException, TypeNotRegisteredException{
    	// Both pattern predicates must hold, so any method whose matched text contains
    	// getDescription or setDescription anywhere is dropped. The negative lookahead is checked
    	// at every character, so a name like getDescriptionName is dropped too.
    	Iterable<Method> allMethods= ReflectionUtils.getAllMethods(getDefaultInterface(testObject),ReflectionUtils.<Method>withPattern("^((?!getDescription).)*$"),ReflectionUtils.<Method>withPattern("^((?!setDescription).)*$"));
    	// Drops only the first method named getParent, ignoring case, as removeMethod stops at its
    	// first match.
    	allMethods = removeMethod(allMethods, "getParent");
        
        // For SAPUI5 toggle buttons the IsEnabled method is filtered out
        if(testObject.getTechnologyName().equals("SAPUI5") && testObject.getTypeName().equalsIgnoreCase("ToggleButton"))
        {
        	// Only the first IsEnabled match is removed, and this loop needs an iterator that
        	// supports remove.
        	for(Iterator<Method> it = allMethods.iterator() ; it.hasNext();)
        	{
        		Method m = it.next();
        		if(m.getName().equalsIgnoreCase("IsEnabled"))
        		{
        			it.remove();
        			break;
        		}
        	}
        }

    	// Sorting comes last, so the filtering steps above work on the iterable returned by
    	// reflection.
    	allMethods = sortMethods(allMethods);
    	return allMethods;
    }

    private Iterable<Method> sortMethods(Iterable<Method> allMethods) {
    	// Methods that the comparator reports as equal are kept once, because a TreeSet drops
    	// duplicates. The order returned is the comparator's, not the reflection order.
    	TreeSet<Method> ts = new TreeSet<Method>(new MethodComparator());
    	for (Iterator<Method> it = allMethods.iterator(); it.hasNext();) {
			Method method = it.next();
			ts.add(method);
		}
		return ts;
	}

	/**
	 * Changes and returns the same iterable. It stops after the first case-insensitive name match,
	 * so further overloads with that name remain.
	 */
	private Iterable<Method> removeMethod(Iterable<Method> allMethods, String methodName) {
		for(Iterator<Method> it = allMethods.iterator() ; it.hasNext();)
    	{
    		Method m = it.next();
    		if(m.getName().equalsIgnoreCase(methodName))
    		{
    			it.remove();
    			break;
    		}
    	}
		return allMethods;
	}

	public String resolveTechnologyCodeName(TestObject testObject){
        String name = testObject.getTechnologyName();
        // Technologies with no case here pass through unchanged. A null technology name makes the
        // string switch throw NullPointerException.
        switch(name){
            case "Standard Windows": 
                name="Std";
                break;
            case "SAPUI5":
                name="SapUi5";
                break;
            case "WPF":
                name="Wpf";
                break;
        }
        return name;
    }
    
    public String getClassCodeName(TestObject testObject){
        String name = testObject.getCodeName();
        String originalName = testObject.getCodeName();
      
        // If the map holds a, b and c under the code name Button, a keeps Button and c becomes
        // Button_2. An object missing from the list, or a code name with no entry, keeps its code
        // name. Because equals is used, the first equal entry decides the index.
        if(_uniqueNamingMap.containsKey(name)){
            ArrayList<TestObject> testObjects = _uniqueNamingMap.get(name);
            for (int i=0; i < testObjects.size(); i++){
                if(testObject.equals(testObjects.get(i)) && i > 0){
                    name = originalName + "_" + i;
                    break;
                }
            }
        }
        return name;
    }
   
    public String getBackingFieldName(TestObject testObject){
    	return testObject.getCodeName();
    }
    
    public String getBaseClassName(TestObject testObject, boolean singleTechnology) throws IllegalArgumentException, TechnologyNotSupportedException, TypeNotRegisteredException{
    	// For example, the interface Button gives ButtonNodeBase. With several technologies the
    	// technology code name is put in front, so an unmapped technology Web gives
    	// WebButtonNodeBase.
    	String baseClassName = getSimpleInterfaceName(testObject)+"NodeBase";
    	if (!singleTechnology)
    		baseClassName = resolveTechnologyCodeName(testObject) + baseClassName;
        return baseClassName;
    }
  
    public boolean hasChildren(TestObject testObject){
        // Gives false for a null object, for null children or for an empty child iterable.
        return testObject != null && testObject.getChildren()!= null && testObject.getChildren().iterator().hasNext();
    }
    
    public Iterable<TestObject> getChildren(TestObject testObject){
    	if (testObject != null)
    		return testObject.getChildren();
    	else
    		return null;
    }
    
    public Iterable<Property> getProperties(TestObject testObject){
        // Gives null rather than an empty iterable when the object or its identification is
        // missing, and hasProperties relies on that.
        Identification identification = testObject != null ? testObject.getIdentification() : null;
        if (testObject != null && identification != null)
        	return identification.getProperties();
        else
        	return null;
    }
    
    public Iterable<RelatedObject> getRelatedObjects(TestObject testObject){
        Identification identification = testObject != null ? testObject.getIdentification() : null;
        if (testObject != null && identification != null)
        	return identification.getRelatedObjects();
        else
        	return null;
    }
    
    
    public boolean hasProperties(TestObject testObject){
    	Iterable<Property> properties = getProperties(testObject);
    	// False both for null and for an identification without properties.
    	return properties != null && properties.iterator().hasNext();
    }
    
    public boolean hasRelatedObjects(TestObject testObject){
    	Iterable<RelatedObject> relatedObjects = getRelatedObjects(testObject);
    	return relatedObjects != null && relatedObjects.iterator().hasNext();
    }
    
    public String getDisplayName(TestObject testObject){
    	return testObject.getName();
    }
}
