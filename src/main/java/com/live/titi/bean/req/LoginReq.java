package com.live.titi.bean.req;

/**
 * Login request; only its body is used, posted to /login.
 */
public class LoginReq {

    /**
     * Account and password posted as the login body.
     */
    public static class BodyBean {
        private String account;
        private String password;

        /**
         * Kept beside the two-argument constructor so a body can also be built empty and filled
         * through the setters.
         */
        public BodyBean() {
        }

        /**
         * Either value may be null; nothing here checks them.
         */
        public BodyBean(String account, String password) {
            this.account = account;
            this.password = password;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }
    }
}
