/*
 * Holds one question and its answer, each with an id, an owner string and an int time, plus a long
 * qaOwnerId and a cancel flag. All of these are public mutable fields with plain accessors, and
 * nothing is validated or derived.
 */
package com.jd.jt2.app.bean;

public class LiveQaMsgDataBean {
	public String answer;
	public String answerId;
	public String answerOwner;
	/**
	 * answerTime and questionTime are ints while qaOwnerId is a long. Storing a long time value in
	 * either field needs an explicit narrowing cast.
	 */
	public int answerTime;
	public boolean isCancel;
	public long qaOwnerId;
	public String question;
	public String questionId;
	public String questionOwner;
	public int questionTime;

	public String getAnswer() {
		return answer;
	}

	public String getAnswerId() {
		return answerId;
	}

	public String getAnswerOwner() {
		return answerOwner;
	}

	public int getAnswerTime() {
		return answerTime;
	}

	public long getQaOwnerId() {
		return qaOwnerId;
	}

	public String getQuestion() {
		return question;
	}

	public String getQuestionId() {
		return questionId;
	}

	public String getQuestionOwner() {
		return questionOwner;
	}

	public int getQuestionTime() {
		return questionTime;
	}

	/**
	 * The field isCancel is reached through isCancel and setCancel, which JavaBeans introspection
	 * reports as a property named cancel.
	 */
	public boolean isCancel() {
		return isCancel;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public void setAnswerId(String answerId) {
		this.answerId = answerId;
	}

	public void setAnswerOwner(String answerOwner) {
		this.answerOwner = answerOwner;
	}

	public void setAnswerTime(int answerTime) {
		this.answerTime = answerTime;
	}

	public void setCancel(boolean isCancel) {
		this.isCancel = isCancel;
	}

	public void setQaOwnerId(long qaOwnerId) {
		this.qaOwnerId = qaOwnerId;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

	public void setQuestionId(String questionId) {
		this.questionId = questionId;
	}

	public void setQuestionOwner(String questionOwner) {
		this.questionOwner = questionOwner;
	}

	public void setQuestionTime(int questionTime) {
		this.questionTime = questionTime;
	}

}
