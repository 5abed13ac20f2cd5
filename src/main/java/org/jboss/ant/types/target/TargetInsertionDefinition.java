package org.jboss.ant.types.target;

import org.jboss.ant.types.AbstractDataType;
import org.jboss.ant.types.component.ComponentDefinition;

/**
 * A target insertion: the generated target named target depends on depends as well.
 */
public class TargetInsertionDefinition
        extends AbstractDataType {
    /**
     * Fields
     */
    private String target;
    private String depends;
    private ComponentDefinition componentDefinition;

    public String getTarget() {
        return target;
    }

    public void setTarget(final String target) {
        this.target = target;
    }

    public String getDepends() {
        return depends;
    }

    public void setDepends(final String depends) {
        this.depends = depends;
    }

    public void setComponentDefinition(final ComponentDefinition componentDefinition) {
        this.componentDefinition = componentDefinition;
    } /* end method setComponentDefinition */

} /* end class TargetInsertionDefinition */
