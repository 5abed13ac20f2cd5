package org.jboss.ant.types.component;

import java.io.File;

import org.jboss.ant.types.Source;

/**
 * A resource of a component definition, copied into the resource output.
 */
public class ResourceDefinition
        extends Source {
    /**
     * Field componentDefinition
     */
    private ComponentDefinition componentDefinition;

    public File getOutput() {
        return componentDefinition.getResourceOutput(getId());
    }

    protected void generateTargets() {
        componentDefinition.generateTargets(this, "resource");
    }

    protected void setComponentDefinition(final ComponentDefinition componentDefinition) {
        this.componentDefinition = componentDefinition;
    } /* end method setComponentDefinition */

} /* end class ResourceDefinition */
