package com.gallabex.util;

/**
 * Replacement of the maker's helper library, written from its callers in this code base.
 * <p>
 * Version of an artefact, e.g. of the server entities or interfaces (IKernelManager). No caller
 * in this code base reads a version through this type, so it has no members; see {@link Version}.
 */
public interface IVersion {

}
