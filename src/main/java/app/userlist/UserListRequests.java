/*
 * Same three contracts as UserListCallbacks under other names: a fetcher delivering through the
 * supplied observer, a loaded handler receiving the contest id and result, and an error handler.
 */
package app.userlist;

import com.alrara.mydream11.bean.UserListResultModel;

import app.base.MvpView;

import io.reactivex.observers.DisposableObserver;

public interface UserListRequests {

    public interface UserListLoadedHandler extends MvpView {

        public void onUserListLoaded(String contestId, UserListResultModel userListResultModel);
    }

    public interface UserListErrorHandler {

        public void onError(String msg);
    }

    public interface UserListFetcher {

        public void requestUserList(String contestId, DisposableObserver<UserListResultModel> observer);

    }
}
