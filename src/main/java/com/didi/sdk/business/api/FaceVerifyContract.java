/*
 * Declares the value types of one face verification: a Request filled step by step through its
 * Builder, a Result that holds only whether the check passed, and the Callback that receives that
 * Result.
 */
package com.didi.sdk.business.api;

/** A face verification: what is asked (business code, session) and the answer. */
public interface FaceVerifyContract {

    interface Callback {
        void onResult(Result result);
    }

    class Request {
        /**
         * Stays 0, and the session stays null, when the Builder never sets them.
         */
        private int bizCode;
        private String faceSession;

        public int getBizCode() {
            return bizCode;
        }

        public String getFaceSession() {
            return faceSession;
        }

        public static class Builder {
            private final Request request = new Request();

            public Builder setBizCode(int bizCode) {
                request.bizCode = bizCode;
                return this;
            }

            public Builder setFaceSession(String faceSession) {
                request.faceSession = faceSession;
                return this;
            }

            /**
             * Returns the same Request the Builder filled, not a copy, so later setter calls on
             * this Builder still change the built Request.
             */
            public Request build() {
                return request;
            }
        }
    }

    class Result {
        private final boolean success;

        public Result(boolean success) {
            this.success = success;
        }

        public boolean isSuccess() {
            return success;
        }
    }
}
