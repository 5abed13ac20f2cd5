package org.jboss.ant.types;

import java.util.Vector;

/**
 * A source that is made from other sources, named by its nested includes.
 */
@SuppressWarnings("unchecked")
public abstract class SourceSink
        extends Source {
    /**
     * Field includes
     */
    private Vector includes = new Vector();

    /**
     * create an include
     * @return the include
     */
    public Include createInclude() {
        final Include include = new Include();
        includes.add(include);
        return include;
    } /* end method createInclude */

    public int getSize() {
        return includes.size();
    }

    public Include getInclude(final int index) {
        return (Include)includes.get(index);
    }

} /* end class SourceSink */
