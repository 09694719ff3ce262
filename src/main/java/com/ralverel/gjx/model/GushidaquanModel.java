/*
 * Holds fourteen independent string fields, each with a getter and none with a setter. The fields
 * fall into separate groups: a title and content pair, answerA to answerD with answer and
 * analytic, and name, explain, saying, transl, source and cnresult. So one record may leave many
 * of them null, and callers should check each field before showing it.
 */
package com.ralverel.gjx.model;

public class GushidaquanModel {
    private String title;
    private String content;
    private String answerA;
    private String answerB;
    private String answerC;
    private String answerD;
    private String answer;
    private String analytic;
    private String name;
    private String explain;
    private String saying;
    private String transl;
    private String source;
    private String cnresult;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getAnswerA() {
        return answerA;
    }

    public String getAnswerB() {
        return answerB;
    }

    public String getAnswerC() {
        return answerC;
    }

    public String getAnswerD() {
        return answerD;
    }

    public String getAnswer() {
        return answer;
    }

    public String getAnalytic() {
        return analytic;
    }

    public String getName() {
        return name;
    }

    public String getExplain() {
        return explain;
    }

    public String getSaying() {
        return saying;
    }

    public String getTransl() {
        return transl;
    }

    public String getSource() {
        return source;
    }

    public String getCnresult() {
        return cnresult;
    }
}
