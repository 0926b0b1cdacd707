/*
 * Turns java.lang.reflect.Method objects into Java source fragments: return types with their
 * type-parameter declarations, parameter lists, forwarding argument lists and throws clauses. Type
 * names come from reflection toString text, which getSimpleTypeName trims. For Standard Windows
 * and WinForms ListBox and ListView objects and for SAPGUI grids and tables, the technology and
 * type name of the TestObject select concrete SDK types in place of generic ones.
 * generateParameterList and generateArgumentsCall both use the positional names arg0, arg1 and so
 * on, so a generated call matches its generated signature.
 */
package com.hp.lft.codegenerator.appmodel.internal;

import com.hp.lft.model.TestObject;

import java.lang.reflect.Method;
import java.lang.reflect.Type;

public class MethodCodeGenerator {

    /**
     * Input is Type.toString text such as "class java.lang.String"; the "class " and "interface "
     * prefixes are stripped first.
     */
    private String getSimpleTypeName(String typeName, boolean isVarargs) {

        typeName = typeName.replace("class ", "").replace("interface ", "").replace("insight.", "");

        // Object arrays arrive as "[L<name>;": "[Ljava.lang.String;" becomes "java.lang.String[]",
        // or "java.lang.String..." when isVarargs is set.
        if (typeName.startsWith("[L") && typeName.endsWith(";")) {
            if (isVarargs) {
                return typeName.substring(2).replace(";", "...");
            } else {
                return typeName.substring(2).replace(";", "[]");
            }
        } else if (typeName.startsWith("[I")) {
            if (isVarargs) {
                return "int...";
            } else {
                return "int[]";
            }
        } else if (typeName.contains("com.hp.lft.sdk") && ((typeName.lastIndexOf('.') + 1) > "com.hp.lft.sdk".length())) {
            return typeName;
        } else {
            // Other names lose the listed fragments; java.lang.String or a type variable such as
            // TChild passes through unchanged.
            typeName = typeName.replace("com.hp.lft.sdk.", "")
                    .replace("web.", "")
                    .replace("sapui.", "")
                    .replace("stdwin.", "")
                    .replace("winforms.", "")
                    .replace("wpf.", "");
        }

        return typeName;
    }

    public String generateMethodSignature(Method method) {
        return method.toString();
    }

    /**
     * The simplified type, possibly replaced by handleGenericReturnTypes, is computed first
     * because handleGenericMethods reads that final string to choose the declaration placed before
     * it, as in "<TChild extends TestObject> TChild".
     */
    public String generateReturnType(TestObject testObject, Method method) {
        // check for <T>, <TChild>

        Type returnType = method.getGenericReturnType();
        String basicReturnType = getSimpleTypeName(returnType.toString(), false);
        basicReturnType = handleGenericReturnTypes(testObject, method, basicReturnType);
        StringBuilder sb = new StringBuilder();
        sb.append(handleGenericMethods(testObject, method, basicReturnType));
        sb.append(basicReturnType);
        return sb.toString();
    }

    /**
     * Technology, type and method names are compared exactly; any combination not listed returns
     * basicReturnType unchanged.
     */
    private String handleGenericReturnTypes(TestObject testObject, Method method, String basicReturnType) {

        String typeName = testObject.getTypeName();
        String technologyName = testObject.getTechnologyName();

        if (technologyName.equals("Standard Windows")) {
            if (method.getName().equals("getItem")) {
                if (typeName.equals("ListBox")) {
                    return "com.hp.lft.sdk.stdwin.ListItem";
                }

                if (typeName.equals("ListView")) {
                    return "com.hp.lft.sdk.stdwin.ListViewItem";
                }
            }

            if (method.getName().equals("getSelectedItems") || method.getName().equals("getItems")) {
                if (typeName.equals("ListBox")) {
                    return "java.util.List<com.hp.lft.sdk.stdwin.ListItem>";
                }

                if (typeName.equals("ListView")) {
                    return "java.util.List<com.hp.lft.sdk.stdwin.ListViewItem>";
                }
            }
        }

        if (technologyName.equals("WinForms")) {
            if (method.getName().equals("getItem")) {
                if (typeName.equals("ListBox")) {
                    return "com.hp.lft.sdk.winforms.ListItem";
                }

                if (typeName.equals("ListView")) {
                    return "com.hp.lft.sdk.winforms.ListViewItem";
                }
            }

            if (method.getName().equals("getSelectedItems") || method.getName().equals("getItems")) {
                if (typeName.equals("ListBox")) {
                    return "java.util.List<com.hp.lft.sdk.winforms.ListItem>";
                }

                if (typeName.equals("ListView")) {
                    return "java.util.List<com.hp.lft.sdk.winforms.ListViewItem>";
                }
            }
        }

        if (technologyName.equals("SAPGUI")) {
            if (typeName.equals("APOGrid") || typeName.equals("Grid") || typeName.equals("Table")) {
                // Tests the erased return class text, such as "interface java.util.List"; the type
                // name is put before Cell, so a Table method returning a TableRow gives
                // TableRow<com.hp.lft.sdk.sap.gui.TableCell>.
                if (method.getReturnType().toString().contains("List")) {
                    return String.format("java.util.List<com.hp.lft.sdk.sap.gui.TableRow<com.hp.lft.sdk.sap.gui.%sCell>> ", typeName);
                } else if (method.getReturnType().toString().contains("TableRow")) {
                    return String.format("com.hp.lft.sdk.sap.gui.TableRow<com.hp.lft.sdk.sap.gui.%sCell> ", typeName);
                }
            }
        }


        return basicReturnType;
    }


    /**
     * This is a substring test, so it also holds for any type name that contains "void".
     */
    public boolean isVoidReturnType(String returnType) {
        return returnType.contains("void");
    }

    /**
     * The first match wins: TChild in the return type or parameters, then TValue, then TResult
     * only for runJavaScript, then the property-value accessors. Each result ends in a space so it
     * can sit directly before the return type.
     */
    private String handleGenericMethods(TestObject testObject, Method method, String basicReturnType) {

        if (basicReturnType.startsWith("TChild") || generateParameterList(testObject, method).contains("TChild")) {
            String fullMethodString = method.toString();
            // Method.toString includes the declaring type, so this matches describe methods
            // declared by WebTestObjectDescriber, which get a WebElement bound.
            if (fullMethodString.contains("WebTestObjectDescriber.describe")) {
                return "<TChild extends WebElement> ";
            } else {
                return "<TChild extends TestObject> ";
            }
        } else if (basicReturnType.startsWith("TValue")) {
            return "<TValue> ";
        } else if (basicReturnType.startsWith("TResult") && method.getName().equals("runJavaScript")) {
            return "<TResult> ";
        } else if(method.getName().contains("setPropertyValue") || method.getName().contains("getPropertyValue")) {
            return "<T> ";
        }
        return "";
    }

    public String generateMethodName(Method method) {

        return method.getName();
    }

    /**
     * For parameters (String, int) this produces "java.lang.String arg0, int arg1".
     */
    public String generateParameterList(TestObject testObject, Method method) {

        StringBuilder sb = new StringBuilder();
		
		String technologyName = testObject.getTechnologyName();
		String typeName = testObject.getTypeName();

        Type[] genericParameterTypes = method.getGenericParameterTypes();
        boolean first = true;
        int index = 0;
        for (Type t : genericParameterTypes) {
            String parameterTypeName = t.toString();
            if (first) {
                first = false;
            } else {
                sb.append(", ");
            }

			
			if (technologyName.equals("Standard Windows")) {
				if (typeName.equals("ListBox")) {
					// The T[] test must come first, because "T[]" also starts with "T" and the
					// second test would turn it into a single item. After the replacement the
					// value starts with "com", so the second test no longer matches.
					if (parameterTypeName.startsWith("T[]")) {
						parameterTypeName = "com.hp.lft.sdk.stdwin.ListItem...";
					}
					
					if (parameterTypeName.startsWith("T")) {
						parameterTypeName = "com.hp.lft.sdk.stdwin.ListItem";
					}									
				}
				
				if (typeName.equals("ListView")) {					
					if (parameterTypeName.startsWith("T[]")) {
						parameterTypeName = "com.hp.lft.sdk.stdwin.ListViewItem...";
					}
					
					if (parameterTypeName.startsWith("T")) {
						parameterTypeName = "com.hp.lft.sdk.stdwin.ListViewItem";
					}
				}
			}			
			
			if (technologyName.equals("WinForms")) {
				if (typeName.equals("ListBox")) {
					if (parameterTypeName.startsWith("T[]")) {
						parameterTypeName = "com.hp.lft.sdk.winforms.ListItem...";
					}
					
					if (parameterTypeName.startsWith("T")) {
						parameterTypeName = "com.hp.lft.sdk.winforms.ListItem";
					}									
				}
				
				if (typeName.equals("ListView")) {					
					if (parameterTypeName.startsWith("T[]")) {
						parameterTypeName = "com.hp.lft.sdk.winforms.ListViewItem...";
					}
					
					if (parameterTypeName.startsWith("T")) {
						parameterTypeName = "com.hp.lft.sdk.winforms.ListViewItem";
					}
				}
			}				
			
            // getSimpleTypeName uses the varargs flag only in its array branches, so only array
            // types are written with "...".
            sb.append(getSimpleTypeName(parameterTypeName, method.isVarArgs()));
            sb.append(" arg" + index++);
        }

        return sb.toString();
    }

    /**
     * Writes arg0 through argN-1 in the same order and count as generateParameterList; a method
     * without parameters yields an empty string.
     */
    public String generateArgumentsCall(Method method) {
        StringBuilder sb = new StringBuilder();
        Type[] genericParameterTypes = method.getGenericParameterTypes();
        boolean first = true;
        for (int index = 0; index < genericParameterTypes.length; index++) {
            if (first) {
                first = false;
            } else {
                sb.append(", ");
            }

            sb.append("arg" + index);
        }

        return sb.toString();
    }

    /**
     * Gives an empty string when no exceptions are declared; otherwise it gives "throws " and the
     * simplified names separated by commas.
     */
    public String generateExceptionsList(Method method) {
        StringBuilder sb = new StringBuilder();
        Type[] exceptions = method.getExceptionTypes();
        boolean first = true;
        for (Type t : exceptions) {
            if (first) {
                first = false;
                sb.append("throws ");
            } else {
                sb.append(", ");
            }

            sb.append(getSimpleTypeName(t.toString(), false));
        }

        return sb.toString();
    }

}
