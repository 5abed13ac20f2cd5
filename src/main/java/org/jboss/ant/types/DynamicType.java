package org.jboss.ant.types;

import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Hashtable;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.DynamicAttribute;

/**
 * An element of a target definition: its depends, and attributes that a source must match.
 */
public class DynamicType
        implements DynamicAttribute {
    /**
     * Fields
     */
    private String depends;
    private Hashtable attributes = new Hashtable();

    public String getDepends() {
        return depends;
    }

    public void setDepends(final String depends) {
        this.depends = depends;
    }

    public void setDynamicAttribute(final String name, final String value) {
        attributes.put(name, value);
    }

    /**
     * Whether each kept attribute equals, as a string, the bean property of that name on the source
     * @param source the source
     * @return true when all match
     */
    public boolean applies(final Object source) {
        for (final Enumeration e = attributes.keys(); e.hasMoreElements();) {
            final String name = (String)e.nextElement();
            final Method method = getReadMethod(source, name);
            if (method == null) {
                return false;
            } /* end if */
            try {
                if (!attributes.get(name).equals(String.valueOf(method.invoke(source)))) {
                    return false;
                } /* end if */
            } catch (final Exception ex) {
                throw new BuildException("Unable to read " + name + " of " + source, ex);
            } /* end try */
        } /* end for */
        return true;
    } /* end method applies */

    /**
     * find the getter of a property, the name matched ignoring case
     * @param source the source
     * @param name the property
     * @return the method, or null
     */
    private Method getReadMethod(final Object source, final String name) {
        final Method[] methods = source.getClass().getMethods();
        for (int i = 0; i < methods.length; i++) {
            final String methodName = methods[i].getName();
            if (methods[i].getParameterTypes().length == 0 &&
                    (methodName.equalsIgnoreCase("get" + name) || methodName.equalsIgnoreCase("is" + name))) {
                return methods[i];
            } /* end if */
        } /* end for */
        return null;
    } /* end method getReadMethod */

} /* end class DynamicType */
