// Stand-in for the voice client's account holder (sign-in is not rebuilt): no user is signed in (id 0).
package account;

public class AccountHolder {

    public static class UserInfo {
        private final long userId;

        public UserInfo(long userId) {
            this.userId = userId;
        }

        public long getUserId() {
            return userId;
        }

        public String getUserIdString() {
            return String.valueOf(userId);
        }
    }

    private static final AccountHolder INSTANCE = new AccountHolder();

    private final UserInfo userInfo = new UserInfo(0);

    public static AccountHolder getInstance() {
        return INSTANCE;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }
}
