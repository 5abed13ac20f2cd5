package org.jboss.ant.types;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.types.DataType;

/**
 * The base of the data types of a build: an id, a validation that runs once and the string forms.
 */
public abstract class AbstractDataType
        extends DataType {
    /**
     * Field log
     */
    protected final Log log = LogFactory.getLog(getClass());

    /**
     * Fields
     */
    private String id;
    private boolean validated;

    public String getId() {
        return id;
    }

    public void setId(final String id) {
        this.id = id;
    }

    /**
     * Validate once only. The flag is set before doValidate runs, because definitions that
     * validate each other would otherwise never end.
     */
    public void validate() {
        if (!validated) {
            validated = true;
            doValidate();
        } /* end if */
    } /* end method validate */

    /**
     * Validate the elements of a list
     * @param list the data types
     */
    protected void validate(final List list) {
        for (int i = 0; i < list.size(); i++) {
            ((AbstractDataType)list.get(i)).validate();
        } /* end for */
    } /* end method validate */

    protected void doValidate() {
    } /* end method doValidate */

    /**
     * Resolve a project reference of the given type
     * @param attribute the attribute that names the reference
     * @param id the reference id
     * @param type the expected type
     * @return the referenced object
     */
    protected Object resolve(final String attribute, final String id, final Class type) {
        final Object object = getProject().getReference(id);
        if (!type.isInstance(object)) {
            throw new BuildException("Unable to resolve " + attribute + " with id: " + id);
        } /* end if */
        return object;
    } /* end method resolve */

    public String toShortString() {
        final StringBuffer buffer = new StringBuffer();
        appendIdentity(buffer);
        return buffer.toString();
    } /* end method toShortString */

    public String toString() {
        final StringBuffer buffer = new StringBuffer();
        toString(buffer);
        return buffer.toString();
    } /* end method toString */

    protected void appendIdentity(final StringBuffer buffer) {
        buffer.append(getClass().getSimpleName()).append(" id=").append(id);
    } /* end method appendIdentity */

    /**
     * Subclasses append the same fields here as in appendIdentity, so this does not call it.
     * @param buffer the buffer
     */
    protected void toString(final StringBuffer buffer) {
        buffer.append(getClass().getSimpleName()).append(" id=").append(id);
    } /* end method toString */

} /* end class AbstractDataType */
