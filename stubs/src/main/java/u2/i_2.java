// Stand-in for a merged library lambda: a pager's page-back accessibility command (m6.c_2 does the work).
package u2;

import app.restore.RestoreHelper;

public class i_2 extends m6.c_2 {
    public i_2(RestoreHelper owner, int kind) {
        super(owner, kind);
    }
}
