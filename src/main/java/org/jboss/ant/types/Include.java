package org.jboss.ant.types;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * An include of a classpath or artifact definition: a comma-separated list of source ids.
 */
@SuppressWarnings("unchecked")
public class Include
        extends AbstractDataType {
    /**
     * Field input
     */
    private String input;

    public void setInput(final String input) {
        this.input = input;
    }

    /**
     * @return the sources named by input, in order
     */
    public List getSources() {
        final List sources = new ArrayList();
        for (final StringTokenizer tokens = new StringTokenizer(input, ","); tokens.hasMoreTokens();) {
            sources.add(resolve("input", tokens.nextToken().trim(), Source.class));
        } /* end for */
        return sources;
    } /* end method getSources */

    /**
     * @return the outputs of the sources, in order
     */
    public List getFiles() {
        final List sources = getSources();
        final List files = new ArrayList();
        for (int i = 0; i < sources.size(); i++) {
            files.add(((Source)sources.get(i)).getOutput());
        } /* end for */
        return files;
    } /* end method getFiles */

} /* end class Include */
