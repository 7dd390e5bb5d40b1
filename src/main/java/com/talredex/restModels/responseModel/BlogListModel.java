/*
 * Holds the blog list reply: a response with a status, a message, one image_base_url and a list of
 * articles. Each article has a title, a description, an image and a created text. Every field is a
 * plain getter and setter pair, and nothing is parsed or checked here.
 */
package com.talredex.restModels.responseModel;

import java.util.List;

public class BlogListModel {

    private ResponseBean response;

    public ResponseBean getResponse() {
        return response;
    }

    public void setResponse(ResponseBean response) {
        this.response = response;
    }

    public static class ResponseBean {

        private int status;
        private String message;
        /**
         * Kept once on the response rather than on each article, so callers that need it next to
         * article_image must keep the response object too.
         */
        private String image_base_url;
        /**
         * Null until set, so callers check it before iterating.
         */
        private List<DataBean> data;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getImage_base_url() {
            return image_base_url;
        }

        public void setImage_base_url(String image_base_url) {
            this.image_base_url = image_base_url;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {

            /**
             * Title and description are raw strings; no trimming or markup handling happens here.
             */
            private String article_title;
            private String article_description;
            private String article_image;
            /**
             * Kept as text; any date parsing or formatting is left to the caller.
             */
            private String created;

            public String getArticle_title() {
                return article_title;
            }

            public void setArticle_title(String article_title) {
                this.article_title = article_title;
            }

            public String getArticle_description() {
                return article_description;
            }

            public void setArticle_description(String article_description) {
                this.article_description = article_description;
            }

            public String getArticle_image() {
                return article_image;
            }

            public void setArticle_image(String article_image) {
                this.article_image = article_image;
            }

            public String getCreated() {
                return created;
            }

            public void setCreated(String created) {
                this.created = created;
            }
        }
    }
}
