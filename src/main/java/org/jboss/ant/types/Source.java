package org.jboss.ant.types;

import java.io.File;

import org.apache.tools.ant.Target;

/**
 * A data type that gives targets to the project and has an output.
 */
public abstract class Source
        extends AbstractDataType {

    /**
     * add a target to the project
     * @param target the target
     */
    protected void addTarget(final Target target) {
        getProject().addOrReplaceTarget(target);
    } /* end method addTarget */

    /**
     * give a target the depends of a dynamic type
     * @param target the target
     * @param dynamicType the dynamic type
     */
    protected void addDepends(final Target target, final DynamicType dynamicType) {
        if (dynamicType.getDepends() != null) {
            target.setDepends(dynamicType.getDepends());
        } /* end if */
    } /* end method addDepends */

    /**
     * @return the output of this source
     */
    public abstract File getOutput();

} /* end class Source */
