/*
 * Empty abstract base that is both an SqlCloseable and an AutoCloseable, so subclasses can be used
 * in try-with-resources.
 */
package db;

import sqlapi.SqlCloseable;

public abstract class BaseStatement implements SqlCloseable, AutoCloseable {}
