/*
 * Mutable record of one school comment: five fields with get and set methods, plus equals and
 * hashCode that both cover all five fields, so equal objects always hash alike and a HashSet keeps
 * one copy of duplicates.
 */
package org.jy.driving.module.db_module;

public class SchoolCommentModule extends CommonModule {

    private String teachlevel;

    private String username;

    private int overall;

    private String photo;

    private String evaluatetime;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SchoolCommentModule that = (SchoolCommentModule) o;

        if (overall != that.overall) return false;
        if (teachlevel != null ? !teachlevel.equals(that.teachlevel) : that.teachlevel != null)
            return false;
        if (evaluatetime!=null ? !evaluatetime.equals(that.evaluatetime) : that.evaluatetime != null)
            return false;
        if(photo!=null?!photo.equals(that.photo):that.photo !=null)
            return false;
        return username != null ? username.equals(that.username) : that.username == null;

    }

    @Override
    public int hashCode() {
        // Null fields add 0 and each step multiplies by 31; with only overall 3 set, the steps
        // give 0, 0, 0, 3, then 93.
        int result= teachlevel!=null? teachlevel.hashCode():0;
        result=31*result+(evaluatetime!=null?evaluatetime.hashCode():0);
        result=31*result+(photo!=null?photo.hashCode():0);
        result = 31 * result + overall;
        result = 31 * result + (username != null ? username.hashCode() : 0);
        return result;
    }
    public String getEvaluatetime(){
        return evaluatetime;
    }
    public int getOverall() {
        return overall;
    }
    public String getTeachlevel(){
        return teachlevel;
    }
    public String getUsername() {
        return username;
    }
    public String getPhoto(){
        return photo;
    }

    public void setEvaluatetime(String evaluatetime) {
        this.evaluatetime = evaluatetime;
    }

    public void setTeachlevel(String teachlevel) {
        this.teachlevel = teachlevel;
    }
    public void setPhoto(String photo) {this.photo = photo;}

    public void setOverall(int overall) {
        this.overall = overall;
    }

    public void setUsername(String username) {
        this.username = username;
    }

}
