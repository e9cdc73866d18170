package app.database;

/**
 * One row of the answers table: the chosen option, 1 to 4, and color 1 when it was right.
 */
public class Answer
{
    public int questionNumber;
    public int myAnswer;
    public int color;

    public Answer(int questionNumber, int myAnswer, int color)
    {
        this.questionNumber = questionNumber;
        this.myAnswer = myAnswer;
        this.color = color;
    }
}
