/*
 * Holds one state's test settings, built from a TestProperties row by
 * QuestionDao.loadTestProperties: test size, question size and allowed mistakes.
 */
package app.database;

public class TestProperties
{
    public int testSize;
    public int questionSize;
    public int allowedMistake;

    public TestProperties(){}
    public TestProperties(int stateId, String stateName, int testSize, int questionSize, int allowedMistake){
        this.testSize = testSize;
        this.questionSize = questionSize;
        this.allowedMistake = allowedMistake;
    }
}
