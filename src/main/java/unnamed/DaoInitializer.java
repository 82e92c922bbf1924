package unnamed;

import com.mivivan.wiki.data.local.AppDatabase_Impl;

import kotlin.jvm.functions.Function0;

/**
 * The two lazy DAO initializers of AppDatabase_Impl, merged into one class: 0 builds the item DAO, 1 the saved-page DAO.
 */
public final class DaoInitializer implements Function0<Object> {
    private final AppDatabase_Impl database;
    private final byte which;

    public DaoInitializer(AppDatabase_Impl database, byte which) {
        this.database = database;
        this.which = which;
    }

    @Override
    public Object invoke() {
        return which == 0 ? AppDatabase_Impl.newIsaacDao(database) : AppDatabase_Impl.newSavedWikiPageDao(database);
    }
}
