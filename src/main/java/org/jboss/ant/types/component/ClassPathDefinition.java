/*
 * Collects an ordered list of Include elements for one component definition and flattens their
 * files into a single list. Each createInclude call appends a new Include that is returned for
 * further configuration, and getClasspath walks the includes in that order. Validation is handed
 * to the owning component definition, which must be set before doValidate runs.
 */
package org.jboss.ant.types.component;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.jboss.ant.types.AbstractDataType;
import org.jboss.ant.types.Include;

@SuppressWarnings("unchecked")
public class ClassPathDefinition
        extends AbstractDataType {
    /**
     * Fields
     */
    private ComponentDefinition componentDefinition;
    private Vector includes = new Vector();

    /**
     * create an include
     * @return the include
     */
    public Include createInclude() {
        final Include include = new Include();
        includes.add(include);
        if (log.isTraceEnabled()) {
            log.trace(
                    new StringBuffer().append("Added include ").append(include).
                    append(toShortString()).append(" to classpath definition ").
                    append(getId()).toString());
        } /* end if */
        // The same object that was stored is returned, so settings applied to it afterwards are
        // seen by getClasspath.
        return include;
    } /* end method createInclude */

    public int getSize() {
        return includes.size();
    }

    public Include getInclude(final int index) {
        return (Include)includes.get(index);
    }

    /**
     * Return the files for this classpath definition
     */
    public List getClasspath() {
        ArrayList allFiles = new ArrayList();
        for (int i = 0; i < getSize(); i++) {
            final Include include = getInclude(i);
            // Files are appended in include order and duplicates are kept, so no includes gives an
            // empty list.
            allFiles.addAll(include.getFiles());
        }
        return allFiles;
    }

    protected void doValidate() {
        componentDefinition.validate();
    } /* end method doValidate */

    protected void toString(final StringBuffer buffer) {
        super.toString(buffer);
        buffer.append(" classpathdefintion=").append(toShortString());
    } /* end method toString */

    protected void setComponentDefinition(final ComponentDefinition componentDefinition) {
        this.componentDefinition = componentDefinition;
    } /* end method setComponentDefinition */

    /**
     * @return the component definition for this classpath
     */
    public ComponentDefinition getComponentDefinition() {
        return componentDefinition;
    }

} /* end class ClassPathDefinition */
