package com.hp.lft.codegenerator.appmodel.internal;

import java.lang.reflect.Method;
import java.util.Comparator;

/**
 * Orders methods by name, then by parameter count, then by parameter type names. The declaring
 * type is not compared, so a method reached through two interfaces ranks equal to itself and
 * collapses into one entry of a sorted set, while overloads stay apart.
 */
public class MethodComparator implements Comparator<Method> {

	@Override
	public int compare(Method first, Method second) {
		int result = first.getName().compareTo(second.getName());
		if (result != 0) {
			return result;
		}
		Class<?>[] firstParameters = first.getParameterTypes();
		Class<?>[] secondParameters = second.getParameterTypes();
		result = Integer.compare(firstParameters.length, secondParameters.length);
		for (int i = 0; result == 0 && i < firstParameters.length; i++) {
			result = firstParameters[i].getName().compareTo(secondParameters[i].getName());
		}
		return result;
	}
}
