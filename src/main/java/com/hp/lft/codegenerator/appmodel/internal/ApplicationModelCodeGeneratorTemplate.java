/*
 * Renders an application model Java source from root TestObjects through the Velocity template
 * templates/ApplicationModelTemplate.vm. generate stores its arguments, then initializeTemplate
 * walks every object tree depth-first to fill two maps before it fills the Velocity context. The
 * context exposes this instance, the metadata provider, the method generator and a helper, so the
 * template can call getTestObjectsByTechnology while it merges.
 */
package com.hp.lft.codegenerator.appmodel.internal;

import com.google.common.collect.Iterables;
import com.hp.lft.codegenerator.CodeGenerationException;
import com.hp.lft.codegenerator.internal.CodeGenerationHelper;
import com.hp.lft.codegenerator.internal.TemplateLoader;
import com.hp.lft.model.TestObject;
import com.hp.lft.sdk.internal.TechnologyNotSupportedException;
import com.hp.lft.sdk.internal.TypeNotRegisteredException;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

import org.apache.velocity.Template;
import org.apache.velocity.VelocityContext;

public class ApplicationModelCodeGeneratorTemplate {
	
	/**
	 * Maps a technology name to at most one object per type name, the first found in the walk. Its
	 * keys set the singleTechnology, technologies and importWeb context values.
	 */
	Map<String, Stack<TestObject>> _techToTestObjectMap = new HashMap<String, Stack<TestObject>>();
	
	// Map between TestObject code name and the list of test objects sharing it
	// The list holds more than one object when a child has the same code name as its parent
	Map<String, ArrayList<TestObject>> _uniqueNamingMap = new HashMap<String, ArrayList<TestObject>>();	

	Iterable<TestObject> _testObjects;
	String _packageName;
	String _className;
	VelocityContext _context = new VelocityContext();
	TestObjectMetadataProvider _metadataProvider;
	MethodCodeGenerator _methodCodeGenerator = new MethodCodeGenerator();
	
	/**
	 * Order matters: the maps must be filled before the provider is built from _uniqueNamingMap
	 * and before technology keys are read, and the provider must exist before
	 * shouldCreateParamConstructorOnly calls it.
	 */
	private void initializeTemplate() throws IllegalArgumentException, TechnologyNotSupportedException, TypeNotRegisteredException {
		markContainerClasses();
		_metadataProvider = new TestObjectMetadataProvider(_uniqueNamingMap);
		_context.put("packageName", _packageName);
		_context.put("appModelClassName", _className);
		_context.put("rootTestObjects", _testObjects);
		_context.put("hasRootTestObjects", _testObjects != null && Iterables.size(_testObjects) > 0);
		_context.put("paramCtorOnly", shouldCreateParamConstructorOnly(_testObjects));
		_context.put("singleTechnology", _techToTestObjectMap.size() == 1);
		_context.put("technologies", _techToTestObjectMap.keySet());
		_context.put("template", this);
		_context.put("metadataProvider", _metadataProvider);
		_context.put("methodGenerator", _methodCodeGenerator);
		CodeGenerationHelper helper = new CodeGenerationHelper();
		_context.put("helper", helper);
		boolean importWeb = false;
		// Web classes are imported when either Web or SAPUI5 occurs anywhere in the trees.
		if (_techToTestObjectMap.containsKey("Web") || _techToTestObjectMap.containsKey("SAPUI5")) {
            importWeb = true;
		}
		_context.put("importWeb", importWeb);
	}

	public String generate(String packageName, String className, Iterable<TestObject> testObjects) throws CodeGenerationException {		
		String codeString = "";
		try {						
			Template template = TemplateLoader.loadTemplateByPath("templates/ApplicationModelTemplate.vm");		
			_packageName = packageName;
			_className = className;
			_testObjects = testObjects;
			initializeTemplate();
			StringWriter writer = new StringWriter();
			// With no template the writer stays empty, so the result is an empty string.
			if (template != null){
				template.merge(_context, writer);
			}
			codeString = writer.toString();
			writer.close();
			return codeString;											
		} catch(Exception e) {		
			throw new CodeGenerationException(e.getMessage(), e);
		}		
	}
	
	/**
	 * Only technologies collected by initializeTemplate are present; any other name throws. The
	 * stored stack object itself is returned.
	 */
	public Iterable<TestObject> getTestObjectsByTechnology(String technologyName) throws CodeGenerationException {
		if (_techToTestObjectMap.containsKey(technologyName)) {
			return _techToTestObjectMap.get(technologyName);
		}
		else {
			throw new CodeGenerationException(String.format("Technology %s was not found in map", technologyName ));
		}
	}
	
	
	// Technology should have a stack of TestObject with unique types
	private void markContainerExists(TestObject container) {  
								
		String technologyCodeName = container.getTechnologyName();		
		if (!_techToTestObjectMap.containsKey(technologyCodeName)) {			
			_techToTestObjectMap.put(technologyCodeName, new Stack<TestObject>());
		}
		
		Stack<TestObject> stack = _techToTestObjectMap.get(technologyCodeName);
		boolean found = false;
		
		// Linear scan by type name: of two Web Button objects only the first is pushed.
		for (TestObject testObject : stack) {
			if (testObject.getTypeName().equals(container.getTypeName())) {
				found = true;
				break;
			}
		}
		if (!found) {
			stack.push(container);
		}
	}
	
	/**
	 * A null or empty root collection leaves both maps empty, so technologies is empty and
	 * singleTechnology is false.
	 */
	private void markContainerClasses() {
		
		if ((_testObjects == null) || (Iterables.size(_testObjects) == 0)) {
			return;
		}
		else {
			for (TestObject testObject : _testObjects) {
				markContainerClasses(testObject);
			}	
			
		}							
	}
	
	private void markContainerClasses(TestObject root) {
		if (root == null) {
			return;
		}
				
		// adds all the types to the stacks of technology types.
		markContainerExists(root);				
				
		Iterable<TestObject> children = root.getChildren();		
		if ((children == null) || (Iterables.size(children) == 0)) {
			return;
		}
		
		for (TestObject testObject : children) {
			// A child with its parent's code name is grouped under that name, parent first: parent
			// Login with child Login gives Login -> [parent, child]. A grandchild also named Login
			// is appended to the same list, and contains prevents duplicates.
			if (testObject.getCodeName().equals(root.getCodeName())) {
				if (_uniqueNamingMap.get(root.getCodeName()) == null) {
					_uniqueNamingMap.put(root.getCodeName(), new ArrayList<TestObject>());
					_uniqueNamingMap.get(root.getCodeName()).add(root);
				}
				ArrayList<TestObject> testObjects = _uniqueNamingMap.get(root.getCodeName());
				if (!testObjects.contains(testObject)) {
					testObjects.add(testObject);
				}								
			}
			
			markContainerClasses(testObject);										
		}													
	}

	/**
	 * Returns false as soon as any root is top-level for the provider; it returns true otherwise,
	 * including for null or empty input.
	 */
	private boolean shouldCreateParamConstructorOnly(Iterable<TestObject> testObjects) throws IllegalArgumentException, TechnologyNotSupportedException, TypeNotRegisteredException {
		if (testObjects != null) {
			for (TestObject testObject : testObjects) {
				if (_metadataProvider.isTopLevelObject(testObject)) {
					return false;
				}
			}
		}
		return true;
	}
}
