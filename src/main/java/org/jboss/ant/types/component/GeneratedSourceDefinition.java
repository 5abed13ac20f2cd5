package org.jboss.ant.types.component;

import java.io.File;

import org.jboss.ant.types.Source;

/**
 * A generated source of a component definition, written into the generated source output.
 */
public class GeneratedSourceDefinition
        extends Source {
    /**
     * Field componentDefinition
     */
    private ComponentDefinition componentDefinition;

    public File getOutput() {
        return componentDefinition.getGeneratedSourceOutput(getId());
    }

    protected void generateTargets() {
        componentDefinition.generateTargets(this, "generatedsource");
    }

    protected void setComponentDefinition(final ComponentDefinition componentDefinition) {
        this.componentDefinition = componentDefinition;
    } /* end method setComponentDefinition */

} /* end class GeneratedSourceDefinition */
