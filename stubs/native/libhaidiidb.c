/* Stand-in for the SQLite engine library haidiidb behind org.sqlite.database (its Java stand-in hands on to android.database.sqlite): loads and does nothing more. */
