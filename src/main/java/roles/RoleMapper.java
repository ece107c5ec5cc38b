package roles;

/**
 * Member type (1 student, 2 teacher, 3 manager, 4 parent) to the index of its texts; -1 for none.
 */
public final class RoleMapper {
    public static int toRoleIndex(int userType) {
        switch (userType) {
            case 1:
                return 0;
            case 2:
                return 1;
            case 3:
                return 2;
            case 4:
                return 3;
            default:
                return -1;
        }
    }
}
