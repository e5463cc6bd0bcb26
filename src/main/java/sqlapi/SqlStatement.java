/*
 * Pairs SQL text with a step that binds its arguments through a SqlBinder.
 */
package sqlapi;

import sqlimpl.SqlBinder;

/** A query with its bind arguments. */
public interface SqlStatement {
    String getSql();

    void bindArgs(SqlBinder binder);
}
