package app.shared.core.database;

import app.database.Score;

/**
 * One row of the tests table; value holds its progress percentage.
 */
public class TestProgress extends Score
{
    public int testNumber;

    /**
     * testProgress goes to Score's value, the stored percentage.
     */
    public TestProgress(int testNumber, int testProgress)
    {
        super(testProgress);
        this.testNumber = testNumber;
    }
}
