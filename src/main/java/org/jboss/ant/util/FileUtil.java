package org.jboss.ant.util;

import java.io.File;

import org.apache.tools.ant.util.FileUtils;

/**
 * File helpers
 */
public class FileUtil {

    /**
     * resolve a name against a base directory
     * @param base the base directory
     * @param name the name
     * @return the file
     */
    public static File resolve(final File base, final String name) {
        return FileUtils.getFileUtils().resolveFile(base, name);
    } /* end method resolve */

} /* end class FileUtil */
