/*
 * Defines fourteen levels, L1 to L14, and each one overrides getLevel to return its own number
 * from 1 to 14; LogFile.writeEntry formats that number as the second field of a record.
 */
package app.log

enum class LogLevel {
    L1 {
        override fun getLevel(): Int = 1
    },
    L2 {
        override fun getLevel(): Int = 2
    },
    L3 {
        override fun getLevel(): Int = 3
    },
    L4 {
        override fun getLevel(): Int = 4
    },
    L5 {
        override fun getLevel(): Int = 5
    },
    L6 {
        override fun getLevel(): Int = 6
    },
    L7 {
        override fun getLevel(): Int = 7
    },
    L8 {
        override fun getLevel(): Int = 8
    },
    L9 {
        override fun getLevel(): Int = 9
    },
    L10 {
        override fun getLevel(): Int = 10
    },
    L11 {
        override fun getLevel(): Int = 11
    },
    L12 {
        override fun getLevel(): Int = 12
    },
    L13 {
        override fun getLevel(): Int = 13
    },
    L14 {
        override fun getLevel(): Int = 14
    };

    /**
     * Because this is abstract, every constant must supply its own value, and a new constant
     * without an override does not compile.
     */
    abstract fun getLevel(): Int
}
