package com.prilerel.tamil.tamilvaithiyam.pojo;

/**
 * One remedy: the complaint (question) and its remedy (answer), in Unicode Tamil.
 */
public class VaithiyamPojo {
    private String questions;
    private String answers;

    /**
     * The question comes first, then the answer. Both are strings, so swapping them still
     * compiles.
     */
    public VaithiyamPojo(String questions, String answers) {
        this.questions = questions;
        this.answers = answers;
    }

    public String getQuestions() {
        return questions;
    }

    public String getAnswers() {
        return answers;
    }
}
