package org.jboss.ant.targets;

import org.apache.tools.ant.Location;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.Target;
import org.jboss.ant.types.component.ComponentDefinition;

/**
 * The show target: prints the component definition.
 */
public class ShowTarget
        extends Target {
    /**
     * Field definition
     */
    private final ComponentDefinition definition;

    public ShowTarget(final ComponentDefinition definition) {
        this.definition = definition;
        setProject(definition.getProject());
        setName("show");
        setLocation(new Location("show"));
    } /* end constructor ShowTarget */

    public void execute() {
        getProject().log(this, definition.toString(), Project.MSG_INFO);
    } /* end method execute */

} /* end class ShowTarget */
