// Stand-in for DataStore's cached states: not read yet, read failed, loaded data, or closed for good.
package cache

sealed class CacheState(@JvmField val version: Int)

object Uninitialized : CacheState(-1)

class ReadFailure(@JvmField val error: Throwable, version: Int) : CacheState(version)

class LoadedState(@JvmField val value: Any?, version: Int) : CacheState(version)

class FinalState(@JvmField val error: Throwable) : CacheState(Int.MAX_VALUE)
