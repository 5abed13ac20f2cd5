package org.jboss.ant.types.component;

import java.io.File;

import org.jboss.ant.types.Source;

/**
 * A java source of a component definition, compiled into the class output.
 */
public class SourceDefinition
        extends Source {
    /**
     * Field componentDefinition
     */
    private ComponentDefinition componentDefinition;

    public File getOutput() {
        return componentDefinition.getClassOutput(getId());
    }

    /**
     * Append the path of the output to a classpath
     * @param buffer the classpath
     */
    public void appendClasspath(final StringBuffer buffer) {
        buffer.append(getOutput().getPath());
    } /* end method appendClasspath */

    protected void generateTargets() {
        componentDefinition.generateTargets(this, "source");
    }

    protected void setComponentDefinition(final ComponentDefinition componentDefinition) {
        this.componentDefinition = componentDefinition;
    } /* end method setComponentDefinition */

} /* end class SourceDefinition */
