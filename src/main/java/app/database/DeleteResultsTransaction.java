/*
 * Deletes every row of two query results inside one transaction run by Realm.executeTransaction,
 * so both sets go, or, if it fails, neither does; a null result set is skipped.
 */
package app.database;

import io.realm.Realm;
import io.realm.RealmResults;

public final class DeleteResultsTransaction implements Realm.Transaction {
    public final RealmResults secondResults;
    public final RealmResults firstResults;

    public DeleteResultsTransaction(RealmResults firstResults, RealmResults secondResults) {
        this.firstResults = firstResults;
        this.secondResults = secondResults;
    }


    @Override
    public final void execute(Realm realm) {
        if (firstResults != null) {
            firstResults.deleteAllFromRealm();
        }

        if (secondResults != null) {
            secondResults.deleteAllFromRealm();
        }
    }
}
