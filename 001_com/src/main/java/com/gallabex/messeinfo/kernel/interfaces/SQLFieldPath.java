/*
 * Holds a field's path as an ordered list of I18NString elements, with constructors that copy or
 * extend an existing path and a helper that gathers several paths into the list form that
 * SQLField.getPathList returns.
 */
package com.gallabex.messeinfo.kernel.interfaces;

import com.gallabex.i18n.I18NString;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents the path of a field as a list of path elements.
 */
public class SQLFieldPath extends ArrayList<I18NString> implements Cloneable {

    private static final long serialVersionUID = 1L;

    public static List<SQLFieldPath> buildList(SQLFieldPath... paths) {
        // A null array gives an empty list rather than null.
        int size = (paths != null) ? paths.length : 0;

        List<SQLFieldPath> list = new ArrayList<>(size);

        if (paths != null) {

            for (SQLFieldPath path : paths) {
                list.add(path);
            }

            return list;
        } else {
            return list;
        }
    }

    public SQLFieldPath() {
        super();
    }

    public SQLFieldPath(int initialCapacity) {
        super(initialCapacity);
    }

    public SQLFieldPath(SQLFieldPath path) {
        super(path);
    }

    public SQLFieldPath(I18NString... path) {
        super(path.length);

        for (I18NString s : path) {
            add(s);
        }
    }

    /**
     * The new path holds every element of path followed by additionalPath, with capacity sized
     * exactly; a null path or array throws NullPointerException.
     */
    public SQLFieldPath(SQLFieldPath path, I18NString... additionalPath) {
        super(path.size() + additionalPath.length);

        addAll(path);

        for (I18NString s : additionalPath) {
            add(s);
        }
    }

    /**
     * Copies through the copy constructor, so the new list is independent but shares its
     * I18NString elements with this one.
     */
    @Override
    public SQLFieldPath clone() {
        return new SQLFieldPath(this);
    }

}
