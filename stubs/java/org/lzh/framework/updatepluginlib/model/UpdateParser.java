// Plain stand-in for UpdatePlugin's UpdateParser (org.lzh.framework.updatepluginlib.model): turns the body of the
// check URL into an Update (null: nothing to offer).
package org.lzh.framework.updatepluginlib.model;

public interface UpdateParser {
    Update parse(String response) throws Exception;
}
