/*
 * Groups three contracts for loading a user list: a request that reports through a caller-supplied
 * observer, a success callback receiving the result, and an error callback taking a message.
 */
package app.userlist;

import com.alrara.mydream11.bean.UserListResultModel;

import app.base.MvpView;

import io.reactivex.observers.DisposableObserver;

public interface UserListCallbacks {

    public interface UserListSuccessCallback extends MvpView {

        public void onUserListLoaded(String userId, UserListResultModel userListResultModel);
    }

    public interface UserListErrorCallback {

        public void onError(String msg);
    }

    public interface UserListRequest {

        public void requestUserList(String contestId, DisposableObserver<UserListResultModel> observer);

    }
}
