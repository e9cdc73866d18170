/*
 * Plain holder for one quiz question read from a state's table: the question text, four option
 * strings, the number of the correct answer and an image reference, filled in by QuestionDao.
 */
package app.database;

public class Question
{

    public String question;
    public String option1;
    public String option2;
    public String option3;
    public String option4;
    public int correctAnswer;
    public String image;

    public Question(){}
    public Question(int questionNumber, String question, String option1, String option2, String option3, String option4, int correctAnswer, String image)
    {
        this.question = question;
        this.option1 = option1;
        this.option2 = option2;
        this.option3 = option3;
        this.option4 = option4;
        this.correctAnswer = correctAnswer;
        this.image = image;
    }
}
