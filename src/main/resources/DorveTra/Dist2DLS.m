function position = Dist2DLS(nodeCoordinate, nodeDistance)
%DIST2DLS Least-squares 2-D position of a node from its distances to known nodes.
%   position = Dist2DLS(nodeCoordinate, nodeDistance) takes the 2xN coordinates
%   of the known nodes (x in row 1, y in row 2) and the 1xN distances from the
%   unknown node to each of them, and returns its position [x; y] rounded to
%   whole units. Subtracting the last node's circle equation from each other
%   one gives a linear system, solved in the least-squares sense.
if ischar(nodeCoordinate), nodeCoordinate = str2num(nodeCoordinate); end
if ischar(nodeDistance), nodeDistance = str2num(nodeDistance); end
c = double(nodeCoordinate);
d = double(nodeDistance(:))';
n = size(c, 2);
A = 2 * [c(1, n) - c(1, 1:n-1); c(2, n) - c(2, 1:n-1)]';
b = (d(1:n-1) .^ 2 - d(n) ^ 2 - sum(c(:, 1:n-1) .^ 2, 1) + sum(c(:, n) .^ 2))';
position = round(A \ b);
end
